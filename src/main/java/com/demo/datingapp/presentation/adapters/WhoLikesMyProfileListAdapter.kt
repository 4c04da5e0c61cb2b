/*
 * A RecyclerView adapter that shows WhoLikesMyProfileModel rows as a circular photo and a sentence
 * built from the member's name. Rows whose loader field is "loading" show a loading cell instead.
 * When the last row is bound, OnLoadMoreListener is asked for more data. isLoading blocks repeat
 * requests until the caller calls notifyDataChanged, and setMoreDataAvailable(false) stops them. A
 * tap anywhere on a data row is passed to ItemListener.itemClicked with the model and its
 * position.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.WhoLikesMyProfileModel
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class WhoLikesMyProfileListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val TYPE_DATA = 0
    val TYPE_LOAD = 1

    private var mContext: Context
    /**
     * The caller's list is held by reference and read directly for counts, binding and clicks.
     */
    private var arrayList: MutableList<WhoLikesMyProfileModel>

    private var isMoreDataAvailable: Boolean = true
    private var isLoading: Boolean = false
    private var loadMoreListener: OnLoadMoreListener? = null
    private var myListener: WhoLikesMyProfileListAdapter.ItemListener? = null

    constructor(mContext: Context, arrayList: MutableList<WhoLikesMyProfileModel>) {
        this.mContext = mContext
        this.arrayList = arrayList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_LOAD) {
            val v = inflater.inflate(R.layout.cell_load_list, parent, false)
            holder = WhoLikesMyProfileListAdapter.LoadHolder(v)
        } else {
            //layout for data
            val v = inflater.inflate(R.layout.cell_who_likes_my_profile_list, parent, false)
            holder = ViewHolder(v)
        }

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // A list item whose loader field is "loading" is drawn as the spinner row rather than as a
        // member.
        return if (arrayList[position].loader.equals("loading")) TYPE_LOAD else TYPE_DATA
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding the final position starts a page load only when more data is expected, none is
        // in progress and a listener is set. Setting isLoading first keeps later binds of that row
        // from firing again.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {

            if (loadMoreListener != null) {
                isLoading = true
                loadMoreListener!!.onLoadMore()
            }
        }

        if (getItemViewType(position) == TYPE_DATA) {
            val model: WhoLikesMyProfileModel = arrayList[position]
            val viewHolder = holder as ViewHolder
            // The sentence is the name followed by fixed text, so the name "Sam" shows as "Sam
            // Liked your profile and your popularity increased +1."
            viewHolder.lblName.text = model.name + " Liked your profile and your popularity increased +1."

            // The photo URL is the shared base URL plus the image name, with the avatar
            // placeholder shown while loading and on error.
            val u = Application.memberPhotoUrl + model.image
            Picasso.get().load(u).error(R.drawable.ic_avatar_placeholder).placeholder(R.drawable.ic_avatar_placeholder).into(viewHolder.imgProfile)

        }

    }

    private fun getValue(value: String?): String {
        if (value == null || value == "") {
            return "N/A"
        } else {
            return value
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    //for Load more

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        // The flag is reset after the refresh so that reaching the new end of the list can trigger
        // the next load.
        isLoading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setLoadMoreListener(loadMoreListener: WhoLikesMyProfileListAdapter.OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    //ends


    inner class ViewHolder : RecyclerView.ViewHolder {

        val imgProfile: CircleImageView
        val lblName: TextView

        constructor(itemView: View) : super(itemView) {
            imgProfile = itemView.findViewById(R.id.imgProfile)
            lblName = itemView.findViewById(R.id.lblName)

            // The whole row is tappable. Its position is read at tap time, so it follows any
            // insertions made since binding.
            itemView.setOnClickListener {
                if (myListener != null) {
                    myListener!!.itemClicked(
                        arrayList[absoluteAdapterPosition],
                        absoluteAdapterPosition
                    )
                }
            }
        }

    }

    /**
     * A null listener turns off tap handling.
     */
    fun setListener(listener: WhoLikesMyProfileListAdapter.ItemListener?) {
        myListener = listener
    }


    /**
     * This holder only wraps the loading layout, which binding never touches.
     */
    class LoadHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {}
    }

    interface ItemListener {
        fun itemClicked(model: WhoLikesMyProfileModel, position: Int)

    }

}
