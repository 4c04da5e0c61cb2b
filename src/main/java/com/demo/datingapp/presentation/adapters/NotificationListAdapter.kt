/*
 * Shows notifications as rows in a RecyclerView, with paging. Entries whose loader field is
 * "loading" become spinner rows through getItemViewType and onCreateViewHolder. All other entries
 * get their message, a reformatted timestamp, a read-state colour and an image. Binding the last
 * position calls OnLoadMoreListener once and sets isLoading, which blocks further calls until
 * notifyDataChanged clears it, so owners must refresh through notifyDataChanged rather than
 * notifyDataSetChanged. setMoreDataAvailable(false) stops page requests, and taps on a row's image
 * go to the ItemListener given to setListener.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.NotificationModel
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat

class NotificationListAdapter(private val mContext: Context, private val arrayList: List<NotificationModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var myListener: ItemListener? = null
    /**
     * The owner sets this false once the last page has arrived; while false, binding the last row
     * requests nothing.
     */
    private var isMoreDataAvailable = true
    internal var loadMoreListener: OnLoadMoreListener? = null
    /**
     * True from the moment onLoadMore is called until notifyDataChanged runs, so rebinding the
     * last row cannot send duplicate page requests.
     */
    private var isLoading = false
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    val TYPE_DATA = 0
    val TYPE_LOAD = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LOAD) {
            val view: View = inflater.inflate(R.layout.cell_load_list, parent, false)
            LoadHolder(view)
        } else {
            val view: View = inflater.inflate(R.layout.cell_notification_list, parent, false)
            ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Ask for the next page once the last item is bound
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // Example: with 10 entries, binding position 9 fires onLoadMore once; binding 9 again
            // before notifyDataChanged fires nothing.
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        // Loading rows use LoadHolder and need no binding, so only data rows go past here.
        if (getItemViewType(position) == TYPE_DATA) {
            val model = arrayList[position]
            (holder as ViewHolder).lblName.setText(model.message)

            // Read state is the string "1"; any other value, including null, shows black text.
            if (model.isRead == "1"){
                (holder).lblName.setTextColor(ContextCompat.getColor(mContext, R.color.gray))
            }else{
                (holder).lblName.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            }

            // createdAt must follow this pattern; it is shown again as month abbreviation, day,
            // year and a 12-hour time with an AM/PM marker.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = simpleDateFormat.parse(model.createdAt)
            val dateFormat = SimpleDateFormat("MMM dd, yyyy hh:mm:ss a")
            holder.lblDate.text = dateFormat.format(date)

            val imgLink = Application.memberPhotoUrl + model.image

            // These two coin-credit actions show the local coin icon instead of fetching a photo.
            if(model.action == "credit_buy_coin" || model.action == "credit_from_admin") {
                holder.imgProfile.setImageResource(R.drawable.ic_coins)
            }else{
                // The placeholder shows while the photo loads, and the same drawable stays if the
                // download fails.
                Picasso.get().load(imgLink).error(R.drawable.ic_avatar_placeholder).placeholder((R.drawable.ic_avatar_placeholder)).into(holder.imgProfile)
            }
        }
    }

    /**
     * Returns "N/A" for null or empty input and the input otherwise.
     */
    private fun getValue(value: String?): String? {
        var value = value
        if (value == null || value == "") {
            value = "N/A"
        }
        return value
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    fun setListener(listener: ItemListener?) {
        myListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // Any loader value other than "loading", including null, counts as a data row.
        return if (arrayList[position].loader != "loading") TYPE_DATA else TYPE_LOAD
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Redraws every row, then clears isLoading so that reaching the end of the list can request
     * the next page again.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imgProfile: CircleImageView
        val lblName: TextView
        val lblDate: TextView

        override fun onClick(view: View) {
            val id = view.id
            if (id == R.id.imgProfile) {
                // absoluteAdapterPosition is read at click time, so the item passed is the one
                // currently at that row.
                if (myListener != null) myListener!!.itemClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }

        init {
            imgProfile = itemView.findViewById(R.id.imgProfile)
            imgProfile.setOnClickListener(this)
            lblName = itemView.findViewById(R.id.lblName)
            lblDate = itemView.findViewById(R.id.lblDate)
        }
    }

    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    interface ItemListener {
        fun itemClicked(memberModel: NotificationModel, position: Int)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
