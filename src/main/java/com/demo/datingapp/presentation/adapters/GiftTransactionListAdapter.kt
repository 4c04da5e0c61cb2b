/*
 * Lists gift transactions in a RecyclerView with the same paging scheme as the friend request
 * list: a model whose loader is "loading" becomes a spinner row, and binding the last row asks the
 * host for more data. Data rows show the sender name, the amount with a plus sign, a reformatted
 * timestamp and the gift image. isLoading blocks repeated page requests until the host calls
 * notifyDataChanged. A tap on the gift image is passed to the ItemListener with the model and its
 * adapter position.
 */
package com.demo.datingapp.presentation.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.GiftTransactionModel
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Date

class GiftTransactionListAdapter(
    private val mContext: Context,
    private val arrayList: List<GiftTransactionModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val TYPE_LOAD = 1
    var TYPE_DATA = 0
        private set
    private var myListener: ItemListener? = null
    private var isMoreDataAvailable = true
    private var isLoading = false
    private var loadMoreListener: OnLoadMoreListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LOAD) {
            val viewLoad = inflater.inflate(R.layout.cell_load_list, parent, false)
            LoadHolder(viewLoad)
        } else {
            val view = inflater.inflate(R.layout.cell_gift_transaction_list, parent, false)
            ViewHolder(view)
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires once on the last row; with 20 items, binding position 19 calls onLoadMore, and no
        // further call happens until notifyDataChanged resets isLoading.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        // Only data rows are filled; the cast is valid because TYPE_DATA rows are always created
        // as ViewHolder.
        if (getItemViewType(position) == TYPE_DATA) {
            val model = arrayList[position]
            (holder as ViewHolder).apply {
                lblName.text = "Gift from ${model.name}"
                // The amount is shown as stored, with a plus sign in front and no number
                // formatting.
                lblCount.text = "+" + model.amount
                // createdAt is read as a 24-hour "yyyy-MM-dd HH:mm:ss" stamp, and the text must
                // match that pattern for parse to return a date.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date: Date = sdf.parse(model.createdAt)
                // The output pattern gives an abbreviated month name, day, year and 12-hour time
                // with an AM/PM marker, using the device's default locale.
                val sdfs = SimpleDateFormat("MMM dd, yyyy hh:mm:ss a")
                lblDate.text = sdfs.format(date)
                // Gift images come from a separate base URL; a progress animation shows during
                // loading and a "no image" drawable if the load fails.
                val giftPhoto = Picasso.get().load(Application.giftUrl + model.image)
                    .error(R.drawable.no_img_available).placeholder(R.drawable.progress_animation)
                giftPhoto.into(imgProfile)
            }
        }
    }

    private fun getValue(value: String?): String {
        return if (value == null || value == "") "N/A" else value
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    fun setListener(listener: ItemListener?) {
        this.myListener = listener
    }

    /**
     * Determine the type of view for the item in this position
     */
    override fun getItemViewType(position: Int): Int {
        // A plain string comparison decides the row kind, so any loader text other than "loading"
        // gives a data row.
        return if (arrayList[position].loader != "loading") {
            TYPE_DATA
        } else TYPE_LOAD
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    fun notifyDataChanged() {
        // The flag is cleared after the refresh request, so the next bind of the new last row can
        // ask for another page.
        notifyDataSetChanged()
        isLoading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface ItemListener {
        fun itemClicked(memberModel: GiftTransactionModel, position: Int)

    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val imgProfile: CircleImageView = itemView.findViewById(R.id.imgProfile)
        val lblName: TextView = itemView.findViewById(R.id.lblName)
        val lblDate: TextView = itemView.findViewById(R.id.lblDate)
        val lblCount: TextView = itemView.findViewById(R.id.lblCount)

        /**
         * Only the image is made clickable; the rest of the row does not respond to taps.
         */
        init {
            imgProfile.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.imgProfile -> if (myListener != null) {
                    myListener!!.itemClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
                }
            }
        }
    }

    /**
     * Spinner row with nothing to bind; the !! throws on a null view.
     */
    internal class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

}
