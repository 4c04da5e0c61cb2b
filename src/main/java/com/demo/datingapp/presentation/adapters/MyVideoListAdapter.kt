/*
 * Shows a paged grid or list of the member's videos: each data row loads a thumbnail with Glide
 * from a base URL plus the item's path, and any item whose loader field is "loading" becomes a
 * spinner row. When the last row is bound, the adapter asks its load-more listener for the next
 * page and stays locked until the caller hands over new data through notifyDataChanged. Taps and
 * long presses on a thumbnail are forwarded to the item listener.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.MyVideosModel

class MyVideoListAdapter(private val mContext: Context, private val arrayList: List<MyVideosModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set when a page request fires and cleared only in notifyDataChanged, so binding the last row
     * again while the page loads does not trigger a second request.
     */
    private var isLoading: Boolean = false
    /**
     * The caller sets this to false once the server has no more pages, which stops all further
     * load-more calls.
     */
    private var isMoreDataAvailable: Boolean = true
    private var loadMoreListener: MyVideoListAdapter.OnLoadMoreListener? = null
    /**
     * The two view type codes that getItemViewType returns and onCreateViewHolder matches; 0 gets
     * a thumbnail cell and 1 gets the spinner cell.
     */
    val TYPE_LOAD = 1
    val TYPE_DATA = 0
    private var myListener: ItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_DATA) {
            val view = inflater.inflate(R.layout.cell_my_video_list, parent, false)
            ViewHolder(view)
        } else {
            val view1 = inflater.inflate(R.layout.cell_load_list, parent, false)
            LoadHolder(view1)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null or any other loader value counts as data, because a nullable equals on null
        // returns false; only the exact string "loading" gives a spinner row.
        val isLoader = !arrayList[position].loader.equals("loading")
        return if (isLoader) {
            TYPE_DATA
        } else {
            TYPE_LOAD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // With 20 items, binding position 19 fires onLoadMore once, as long as more data is
        // expected, no request is pending and a listener is set.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        when {
            getItemViewType(position) == TYPE_DATA -> {

                val models = arrayList[position]

                // The stored path is appended to the shared base URL without any separator.
                val url = Application.memberVideoUrl + models.videoUrl

                Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.ic_video_library)
                    .into((holder as ViewHolder).imgProfile)
            }
            else -> {
                // nothing to do with load holder
            }
        }
    }

    private fun getValue(value: String?): String {
        return if (value == null || value == "") {
            "N/A"
        } else {
            value
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    interface ItemListener {
        fun itemClicked(model: MyVideosModel, position: Int)
        fun itemLongClicked(model: MyVideosModel, position: Int, view: View)
    }

    fun setListener(listener: ItemListener?) {
        myListener = listener
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

        val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)

        init {
            imgProfile.setOnClickListener(this)
            imgProfile.setOnLongClickListener(this)
        }

        override fun onClick(v: View) {

            when (v.id) {
                R.id.imgProfile -> {
                    // The NO_POSITION check skips taps that arrive while the row is being removed
                    // or rebound.
                    if (myListener != null && absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                        myListener!!.itemClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
                    }
                }
            }
        }

        override fun onLongClick(v: View): Boolean {

            when (v.id) {
                R.id.imgProfile -> {
                    if (myListener != null) {
                        myListener!!.itemLongClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition, v)
                    }
                }
            }

            // Returning true consumes the long press, so the normal click does not also fire.
            return true
        }
    }

    /**
     * Refreshes every row and then releases the lock, so the next time the last row is bound it
     * can request another page.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * The spinner row needs no binding; a null view fails at the !! before the base constructor
     * runs.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
}
