/*
 * Shows incoming friend requests in a RecyclerView that mixes data rows with a loading-spinner
 * row, and asks the host for the next page when the end of the list is reached. getItemViewType
 * picks the row kind from each model's loader field, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills request rows with photo, name and city. Binding the last row
 * calls OnLoadMoreListener once and sets isLoading. The host must then call notifyDataChanged to
 * clear that flag. Taps on accept, reject or the info area reach the ItemListener with the model
 * and its position.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.FriendRequestModel
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The list is kept by reference and read on every call, so rows the host adds or removes appear
 * only after notifyDataChanged is called.
 */
class FriendRequestListAdapter(private val mContext: Context, private val arrayList: List<FriendRequestModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val TYPE_LOAD = 1
    var TYPE_DATA = 0
        private set
    private var myListener: ItemListener? = null
    /**
     * When false, binding the last row no longer asks for more data; the host turns it off through
     * setMoreDataAvailable once it has no further pages.
     */
    private var isMoreDataAvailable = true
    /**
     * Stops repeated onLoadMore calls while a page is loading; it is set in onBindViewHolder and
     * cleared only by notifyDataChanged.
     */
    private var isLoading = false
    private var loadMoreListener: OnLoadMoreListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LOAD) {
            val viewLoad = inflater.inflate(R.layout.cell_load_list, parent, false)
            LoadHolder(viewLoad)
        } else {
            val view = inflater.inflate(R.layout.cell_friend_request_list, parent, false)
            ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires when the last position is bound: with 10 items, binding position 9 calls
        // onLoadMore, and positions 0–8 do not.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        // The cast below holds because onCreateViewHolder builds a ViewHolder for every row that
        // getItemViewType reports as TYPE_DATA.
        if (getItemViewType(position) == TYPE_DATA) {
            val model = arrayList[position]
            // Picasso shows the placeholder avatar while the photo loads and the same avatar if
            // the load fails; the URL is the base photo address plus the model's image name.
            val memberPmage = Picasso.get().load(Application.memberPhotoUrl + model.image).error(R.drawable.ic_avatar_placeholder).placeholder(R.drawable.ic_avatar_placeholder)
            (holder as ViewHolder).apply {
                memberPmage.into(imgProfile)
                lblName.text = model.name
                lblCityName.text = model.city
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
        // Only a model whose loader equals "loading" becomes the spinner row; every other value,
        // including an empty one, gives a data row.
        return if (!arrayList[position].loader.equals("loading")) {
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
        // Use this instead of notifyDataSetChanged, because without the isLoading reset no further
        // onLoadMore call would ever fire.
        notifyDataSetChanged()
        isLoading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface ItemListener {
        fun itemViewProfileClicked(memberModel: FriendRequestModel, position: Int)
        fun itemAcceptClicked(memberModel: FriendRequestModel, position: Int)
        fun itemRejectClicked(memberModel: FriendRequestModel, position: Int)
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imgProfile: CircleImageView
        val lblName: TextView
        val lblCityName: TextView
        val btnAccept: LinearLayout
        val btnReject: LinearLayout
        val layoutInfo: LinearLayout
        override fun onClick(v: View) {
            // A holder whose row was removed or not yet laid out has NO_POSITION (-1), which would
            // index arrayList out of range.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            when (v.id) {
                R.id.btnAccept -> {
                    if (myListener != null) {
                        myListener!!.itemAcceptClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
                    }
                }
                R.id.btnReject -> {
                    if (myListener != null) {
                        myListener!!.itemRejectClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
                    }
                }
                R.id.layoutInfo -> {
                    if (myListener != null) {
                        myListener!!.itemViewProfileClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
                    }
                }
            }
        }

        /**
         * All three tappable areas share this holder as their listener, and onClick tells them
         * apart by view id.
         */
        init {
            imgProfile = itemView.findViewById(R.id.imgProfile)
            lblName = itemView.findViewById(R.id.lblName)
            lblCityName = itemView.findViewById(R.id.lblCityName)
            btnAccept = itemView.findViewById(R.id.btnAccept)
            btnReject = itemView.findViewById(R.id.btnReject)
            layoutInfo = itemView.findViewById(R.id.layoutInfo)
            btnAccept.setOnClickListener(this)
            btnReject.setOnClickListener(this)
            layoutInfo.setOnClickListener(this)
        }
    }

    /**
     * The spinner row binds no data; the !! throws if a null view is passed in.
     */
    internal class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

}
