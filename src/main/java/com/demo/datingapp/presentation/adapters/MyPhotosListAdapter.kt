/*
 * Shows a list of member photos with Picasso, building each URL from Application.memberPhotoUrl
 * plus the model's image name. Taps and long presses on each photo go to an ItemListener. The
 * isMyPhotos flag is fixed at construction. It decides whether view types other than TYPE_DATA get
 * the add-photo cell with its itemAddNewClicked callback; otherwise every row gets the photo cell.
 * Binding the last row calls OnLoadMoreListener once. notifyDataChanged then clears the in-flight
 * flag after the owner adds rows.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.presentation.model.MyPhotosModel
import com.squareup.picasso.Picasso

class MyPhotosListAdapter(private val mContext: Context, private val arrayList: List<MyPhotosModel>, private val isMyPhotos: Boolean)  :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isMoreDataAvailable: Boolean = true
    private var isLoading: Boolean = false
    var TYPE_DATA = 0
        private set
    val TYPE_ADD_NEW = 1
    val TYPE_LOAD = 2

    lateinit var session: SessionManager

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        session = SessionManager(mContext)
        val inflater = LayoutInflater.from(parent.context)
        // When isMyPhotos is false, viewType is ignored and every holder is a ViewHolder on the
        // photo layout.
        return if (isMyPhotos) {
            val view: View

            if (viewType == TYPE_DATA) {
                view = inflater.inflate(R.layout.cell_my_photo_list, parent, false)
                ViewHolder(view)
            } else {
                // Any view type other than TYPE_DATA, whether TYPE_ADD_NEW or TYPE_LOAD, gets the
                // add-photo cell in this branch.
                view = inflater.inflate(R.layout.cell_add_my_photo, parent, false)
                AddNewViewHolder(view)
            }
        } else {
            val view: View = inflater.inflate(R.layout.cell_my_photo_list, parent, false)
            ViewHolder(view)
        }
    }

    /**
     * Every position reports TYPE_DATA, whatever its model or the isMyPhotos flag, so each row is
     * bound as a photo cell.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_DATA
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 12 photos, binding position 11 calls onLoadMore once; isLoading then blocks further
        // calls until notifyDataChanged.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        val viewType = getItemViewType(position)
        if (viewType == TYPE_DATA) {
            val model = arrayList[position]
            // The cast to ViewHolder relies on getItemViewType returning TYPE_DATA for every row;
            // the avatar placeholder shows while loading and on error.
            Picasso.get().load(Application.memberPhotoUrl + model.image).error(R.drawable.ic_avatar_placeholder)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into((holder as ViewHolder).imgProfile)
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
        fun itemClicked(model: MyPhotosModel, position: Int)
        fun itemLongClicked(model: MyPhotosModel, position: Int, view: View)
        fun itemAddNewClicked()
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Refreshes all rows, then clears isLoading so that reaching the end again can request another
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

        init {
            imgProfile.setOnClickListener(this)
            imgProfile.setOnLongClickListener(this)
        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.imgProfile -> {
                    if (myListener != null) {
                        // The model is looked up by absoluteAdapterPosition at tap time, so it
                        // matches the row's current position in arrayList.
                        myListener!!.itemClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
                    }
                }
            }
        }

        override fun onLongClick(v: View): Boolean {
            when (v.id) {
                R.id.imgProfile -> {
                    if (myListener != null) {
                        myListener!!.itemLongClicked(
                            arrayList[absoluteAdapterPosition],
                            absoluteAdapterPosition,
                            v
                        )
                    }
                }
            }
            // Returning true marks the long press as handled, so no tap callback follows it.
            return true
        }
    }

    inner class AddNewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val layoutCellMainLayout: LinearLayout = itemView.findViewById(R.id.layoutCellMainLayout)

        init {
            layoutCellMainLayout.setOnClickListener(this)
        }

        /**
         * The add-photo cell passes no model or position, so the listener learns only that the
         * cell was tapped.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.layoutCellMainLayout -> {
                    if (myListener != null) {
                        myListener!!.itemAddNewClicked()
                    }
                }
            }
        }
    }

    /**
     * Requires a non-null view; null throws at the !! before the holder is built.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    }

}
