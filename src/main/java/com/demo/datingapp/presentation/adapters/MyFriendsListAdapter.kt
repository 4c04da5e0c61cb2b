/*
 * Shows a friends list as rows of a profile photo and name, and asks the owner for more rows once
 * the last row is bound. Each photo is loaded with Picasso from Application.memberPhotoUrl plus
 * the model's image name. The owner registers an ItemListener for taps and long presses on the
 * photo, and an OnLoadMoreListener for paging. After adding items to the backing list, the owner
 * calls notifyDataChanged, which allows the next page request; setMoreDataAvailable(false) stops
 * paging.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.presentation.model.MyFriendsModel
import com.squareup.picasso.Picasso

class MyFriendsListAdapter(private val mContext: Context, private val arrayList: List<MyFriendsModel>)  :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * isLoading blocks repeat page requests between onLoadMore and the next notifyDataChanged;
     * isMoreDataAvailable starts true and changes only through setMoreDataAvailable.
     */
    private var isMoreDataAvailable: Boolean = true
    private var isLoading: Boolean = false
    var TYPE_DATA = 0
        private set
    val TYPE_LOAD = 1

    /**
     * Assigned anew on every onCreateViewHolder call; reading it before the first holder is
     * created throws.
     */
    lateinit var session: SessionManager

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        session = SessionManager(mContext)
        val view: View
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_DATA) {
            view = inflater.inflate(R.layout.cell_my_friend_list, parent, false)
            return ViewHolder(view)
        } else {
            view = inflater.inflate(R.layout.cell_load_list, parent, false)
            return LoadHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires only when the last row is bound, for example position 9 of 10 items; an empty list
        // binds no rows, so no page is requested from here.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        // This adapter keeps the default view type 0, which equals TYPE_DATA, so every row takes
        // the data branch.
        val viewType = getItemViewType(position)
        if (viewType == TYPE_DATA) {
            val model = arrayList[position]
            val dp = model.image
            Picasso.get().load(Application.memberPhotoUrl + dp).error(R.drawable.ic_avatar_placeholder)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into((holder as ViewHolder).imgProfile)
            holder.lblName.text = model.name
        }
    }

    private fun getValue(value: String?): String {
        return if (value == null || value == "") "N/A" else value
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    private var myListener: ItemListener? = null
    fun setListener(listener: ItemListener?) {
        myListener = listener
    }

    interface ItemListener {
        fun itemClicked(model: MyFriendsModel, position: Int)
        fun itemLongClicked(model: MyFriendsModel, position: Int, view: View)
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Clearing isLoading after the refresh lets the next bind of the last row request another
     * page.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private var loadMoreListener: OnLoadMoreListener? = null
    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
        View.OnLongClickListener {

        val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
        val lblName: TextView = itemView.findViewById(R.id.lblName)

        init {
            imgProfile.setOnClickListener(this)
            imgProfile.setOnLongClickListener(this)
        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.imgProfile -> {
                    if (myListener != null) {
                        // absoluteAdapterPosition is read at tap time, so the model comes from the
                        // row's current place in arrayList.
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
            // Returning true marks the long press as handled, so no tap callback follows it.
            return true
        }
    }

    /**
     * Requires a non-null view; a null one throws at the !! before the holder is built.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    }
}
