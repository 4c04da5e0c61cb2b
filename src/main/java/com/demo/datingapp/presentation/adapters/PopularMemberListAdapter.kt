/*
 * A RecyclerView adapter that shows PopularMemberModel rows and also a loading cell for any row
 * whose loader field is "loading". Each data row gets a photo loaded with Picasso, a name, a city
 * and an online indicator colour. Binding the last position asks OnLoadMoreListener for more data.
 * The isLoading flag then blocks further requests until the caller updates the shared list and
 * calls notifyDataChanged. Calling setMoreDataAvailable(false) stops the requests for good. Taps
 * on the voice, video, chat and info areas of a row go to ItemListener with that row's model and
 * adapter position.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.PopularMemberModel
import com.squareup.picasso.Picasso

class PopularMemberListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type codes tie getItemViewType to onCreateViewHolder, which picks the load layout
     * for TYPE_LOAD and the member layout otherwise.
     */
    val TYPE_DATA = 0
    val TYPE_LOAD = 1

    private var mContext: Context
    private var arrayList: MutableList<PopularMemberModel>

    /**
     * This flag and isLoading together decide whether binding the last row fires onLoadMore.
     */
    private var isMoreDataAvailable: Boolean = true
    private var isLoading: Boolean = false
    private var loadMoreListener: OnLoadMoreListener? = null
    private var myListener: PopularMemberListAdapter.ItemListener? = null

    /**
     * The list reference is kept as given, so counts, binding and clicks all read whatever the
     * caller later adds or removes, once it notifies.
     */
    constructor(mContext: Context, arrayList: MutableList<PopularMemberModel>) {
        this.mContext = mContext
        this.arrayList = arrayList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_LOAD) {
            val v = inflater.inflate(R.layout.cell_load_list, parent, false)
            holder = LoadHolder(v)
        } else {
            //layout for data
            val v = inflater.inflate(R.layout.cell_popular_member_list, parent, false)
            holder = ViewHolder(v)
        }

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // The kind of each row comes from its own loader field, so a placeholder item in the list
        // becomes the spinner row.
        return if (arrayList[position].loader.equals("loading")) TYPE_LOAD else TYPE_DATA
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 10 items, binding position 9 meets position >= 9. If more data is available and no
        // load is running, isLoading becomes true and onLoadMore fires once. Binds after that skip
        // the call until notifyDataChanged clears the flag. With no listener set, the flag stays
        // false and the check repeats on every bind of the last row.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {

            if (loadMoreListener != null) {
                isLoading = true
                loadMoreListener!!.onLoadMore()
            }
        }

        if (getItemViewType(position) == TYPE_DATA) {
            val model: PopularMemberModel = arrayList[position]

            // The photo URL is Application.memberPhotoUrl with the model's image name appended.
            // The avatar placeholder shows while the photo loads and also if loading fails.
            val u = Application.memberPhotoUrl + model.image
            val viewHolder = holder as ViewHolder
            Picasso.get().load(u).error(R.drawable.ic_avatar_placeholder)
                .placeholder(R.drawable.ic_avatar_placeholder).into(viewHolder.imgProfile)

            viewHolder.lblName.text = model.name
            viewHolder.lblCityName.text = model.city

            // An isOnline value of 1 gives a green card, and any other value gives gray.
            if(model.isOnline!! == 1){
                viewHolder.cardOnlineOffline.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.green))
            }else{
                viewHolder.cardOnlineOffline.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.gray))
            }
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
        // Clearing isLoading after the refresh lets the next bind of the new last row request
        // another page.
        notifyDataSetChanged()
        isLoading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    //ends


    inner class ViewHolder : RecyclerView.ViewHolder, View.OnClickListener {


        val imgProfile: ImageView
        val lblName: TextView
        val lblCityName: TextView
        val cardOnlineOffline: CardView
        val btnVoiceCall: LinearLayout
        val btnVideoCall: LinearLayout
        val btnChat: LinearLayout
        val layoutInfo: LinearLayout

        /**
         * The holder itself is the click listener for the four tappable views, and onClick tells
         * them apart by id.
         */
        constructor(itemView: View) : super(itemView) {
            imgProfile = itemView.findViewById(R.id.imgProfile)
            cardOnlineOffline = itemView.findViewById(R.id.cardOnlineOffline)
            lblName = itemView.findViewById(R.id.lblName)
            lblCityName = itemView.findViewById(R.id.lblCityName)
            btnVoiceCall = itemView.findViewById(R.id.btnVoiceCall)
            btnChat = itemView.findViewById(R.id.btnChat)
            btnVideoCall = itemView.findViewById(R.id.btnVideoCall)
            layoutInfo = itemView.findViewById(R.id.layoutInfo)

            btnVoiceCall.setOnClickListener(this)
            btnChat.setOnClickListener(this)
            btnVideoCall.setOnClickListener(this)
            layoutInfo.setOnClickListener(this)
        }

        /**
         * The row position is read when the tap happens rather than at bind time, so the model
         * passed matches the row's current place in the list.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.btnVoiceCall -> {
                    if (myListener != null) {
                        myListener!!.itemVoiceCallClicked(
                            arrayList[absoluteAdapterPosition],
                            absoluteAdapterPosition
                        )
                    }
                }
                R.id.btnChat -> {
                    if (myListener != null) {
                        myListener!!.itemChatClicked(
                            arrayList[absoluteAdapterPosition],
                            absoluteAdapterPosition
                        )
                    }
                }
                R.id.btnVideoCall -> {
                    if (myListener != null) {
                        myListener!!.itemVideoCallClicked(
                            arrayList[absoluteAdapterPosition],
                            absoluteAdapterPosition
                        )
                    }
                }
                R.id.layoutInfo -> {
                    if (myListener != null) {
                        myListener!!.itemViewProfileClicked(
                            arrayList[absoluteAdapterPosition],
                            absoluteAdapterPosition
                        )
                    }
                }
            }
        }

    }

    /**
     * Passing null is allowed, and taps are then ignored.
     */
    fun setListener(listener: PopularMemberListAdapter.ItemListener?) {
        myListener = listener
    }


    /**
     * Loading rows have no data to bind, so this holder only wraps the inflated view.
     */
    class LoadHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {}
    }

    interface ItemListener {
        fun itemVoiceCallClicked(model: PopularMemberModel, position: Int)
        fun itemVideoCallClicked(model: PopularMemberModel, position: Int)
        fun itemChatClicked(model: PopularMemberModel, position: Int)
        fun itemViewProfileClicked(model: PopularMemberModel, position: Int)

    }

}
