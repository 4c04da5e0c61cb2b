/*
 * Shows online members as RecyclerView rows with name, city and photo, plus paging. Entries whose
 * loader field is "loading" render as a spinner row. The rest get a ViewHolder whose voice-call,
 * chat, video-call and info areas send taps to matching ItemListener callbacks. Binding the last
 * position calls OnLoadMoreListener and sets isLoading, which holds off further requests until
 * notifyDataChanged resets it. setMoreDataAvailable(false) turns paging off, and owners must
 * refresh through notifyDataChanged after a page arrives or no later page is requested.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.OnlineMemberModel
import com.squareup.picasso.Picasso

class OnlineMemberListAdapter(private val mContext: Context, private val arrayList: List<OnlineMemberModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var myListener: ItemListener? = null
    /**
     * While false, reaching the end of the list makes no page request.
     */
    private var isMoreDataAvailable = true
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Guards against repeated onLoadMore calls while a page is pending; only notifyDataChanged
     * sets it back to false.
     */
    private var isLoading = false
    val TYPE_DATA = 0
    val TYPE_LOAD = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LOAD) {
            val view: View = inflater.inflate(R.layout.cell_load_list, parent, false)
            LoadHolder(view)
        } else {
            val view: View = inflater.inflate(R.layout.cell_online_member_list, parent, false)
            ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Ask for the next page once the last item is bound
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // Example: with 20 entries, binding position 19 fires onLoadMore once; binding 19
            // again before notifyDataChanged runs fires nothing.
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        // Loading rows keep the inflated spinner layout as it is.
        if (getItemViewType(position) == TYPE_DATA) {
            val model = arrayList[position]
            (holder as ViewHolder).lblName.setText(model.name)
            holder.lblCityName.setText(model.city)
            // The photo URL is the shared base URL joined directly with the member's image value,
            // with no separator added.
            val imgLink = Application.memberPhotoUrl + model.image
            // Picasso shows the avatar placeholder while loading and keeps it if the load fails.
            Picasso.get().load(imgLink).error(R.drawable.ic_avatar_placeholder).placeholder((R.drawable.ic_avatar_placeholder)).into(holder.imgProfile)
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
        // Only the exact string "loading" selects the spinner row; null or any other value makes a
        // data row.
        return if (arrayList[position].loader != "loading") TYPE_DATA else TYPE_LOAD
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    fun notifyDataChanged() {
        // Redraws every row, then clears isLoading so the next bind of the last row can request
        // another page.
        notifyDataSetChanged()
        isLoading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imgProfile: ImageView
        val lblName: TextView
        val lblCityName: TextView
        val btnVoiceCall: LinearLayout
        val btnChat: LinearLayout
        val btnVideoCall: LinearLayout
        val layoutInfo: LinearLayout
        /**
         * One listener serves four views. The clicked view's id picks the callback, and the item
         * is looked up by absoluteAdapterPosition at click time. Any other id does nothing, and
         * nothing is sent when no ItemListener is set.
         */
        override fun onClick(view: View) {
            val id = view.id
            if (id == R.id.btnVoiceCall) {
                if (myListener != null) myListener!!.itemVoiceCallClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
            } else if (id == R.id.btnChat) {
                if (myListener != null) myListener!!.itemChatClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
            } else if (id == R.id.btnVideoCall) {
                if (myListener != null) myListener!!.itemVideoCallClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
            } else if (id == R.id.layoutInfo) {
                if (myListener != null) myListener!!.itemViewProfileClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }

        init {
            imgProfile = itemView.findViewById<View>(R.id.imgProfile) as ImageView
            lblName = itemView.findViewById<View>(R.id.lblName) as TextView
            lblCityName = itemView.findViewById<View>(R.id.lblCityName) as TextView
            btnVoiceCall = itemView.findViewById(R.id.btnVoiceCall)
            btnChat = itemView.findViewById(R.id.btnChat)
            btnVideoCall = itemView.findViewById(R.id.btnVideoCall)
            layoutInfo = itemView.findViewById(R.id.layoutInfo)
            // The holder itself is the click listener for all four areas; the photo gets no
            // listener here.
            btnVoiceCall.setOnClickListener(this)
            btnChat.setOnClickListener(this)
            btnVideoCall.setOnClickListener(this)
            layoutInfo.setOnClickListener(this)
        }
    }

    /**
     * Spinner rows bind nothing; the view passed in is asserted non-null.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    interface ItemListener {
        fun itemVoiceCallClicked(memberModel: OnlineMemberModel, position: Int)
        fun itemChatClicked(memberModel: OnlineMemberModel, position: Int)
        fun itemVideoCallClicked(memberModel: OnlineMemberModel, position: Int)
        fun itemViewProfileClicked(memberModel: OnlineMemberModel, position: Int)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
