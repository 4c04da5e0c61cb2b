/*
 * Lists gifts with an image, name, price and redeem button, and mixes in loading rows that are
 * marked by the model's loader field. Each row's view type comes from its model, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills data rows and, on the
 * last row, asks the owner for the next page through OnLoadMoreListener. The owner calls
 * notifyDataChanged after adding items, which clears the in-flight flag. Taps on the image and on
 * the redeem button both reach the same ItemListener.itemClicked.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.MyGiftsModel
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso

class MyGiftsListAdapter(private val mContext: Context, private val arrayList: List<MyGiftsModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isMoreDataAvailable: Boolean = true
    private var isLoading: Boolean = false
    var TYPE_DATA = 0
        private set
    val TYPE_LOAD = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_DATA) {
            view = inflater.inflate(R.layout.cell_my_gift_list, parent, false)
            return ViewHolder(view)
        } else {
            view = inflater.inflate(R.layout.cell_load_list, parent, false)
            // Loading rows use the cell_load_list layout wrapped in MyVideoListAdapter's
            // LoadHolder, not the LoadHolder declared in this class.
            return MyVideoListAdapter.LoadHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val model = arrayList[position]
        // Only the exact, case-sensitive value "loading" marks a loader row; "Loading" or any
        // other value gives a data row.
        if (arrayList[position].loader.equals("loading", false)) {
            return TYPE_LOAD
        } else {
            return TYPE_DATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires once per page: isLoading stays true until notifyDataChanged, so rebinding the last
        // row in the meantime does nothing. With 20 rows, binding position 19 fires it.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        val viewType = getItemViewType(position)
        if (viewType == TYPE_DATA) {
            val model = arrayList[position]
            val gift_img = model.image
            // The URL is Application.giftUrl with the image name appended; the progress drawable
            // shows while loading and no_img_available shows on failure.
            Picasso.get().load(Application.giftUrl + gift_img).error(R.drawable.no_img_available)
                .placeholder(R.drawable.progress_animation)
                .into((holder as ViewHolder).imgGiftImage)
            holder.lblGiftName.text = model.name
            holder.lblGiftPrice.text = model.amount

            // Status "1" or "2" hides the redeem button. For any other status, this bind shows
            // the button.
            if (model.status.equals("1", false)) {
                holder.btnRedeemGift.visibility = View.GONE
            } else if (model.status.equals("2", false)) {
                holder.btnRedeemGift.visibility = View.GONE
            } else {
                // Each branch sets visibility because holders are recycled: a holder hidden for a
                // status "1" row would otherwise stay hidden when rebound to a row with another
                // status.
                holder.btnRedeemGift.visibility = View.VISIBLE
            }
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
        fun itemClicked(model: MyGiftsModel, position: Int)
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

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

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val imgGiftImage: ImageView = itemView.findViewById(R.id.imgGiftImage)
        val cardBackground: CardView = itemView.findViewById(R.id.cardBackground)
        val btnRedeemGift: MaterialButton = itemView.findViewById(R.id.btnRedeemGift)
        val lblGiftName: TextView = itemView.findViewById(R.id.lblGiftName)
        val lblGiftPrice: TextView = itemView.findViewById(R.id.lblGiftPrice)

        init {
            imgGiftImage.setOnClickListener(this)
            btnRedeemGift.setOnClickListener(this)
        }

        /**
         * Both clickable views call itemClicked with the same arguments, so the listener cannot
         * tell a redeem tap from an image tap.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.btnRedeemGift -> {
                    if (myListener != null) {
                        myListener!!.itemClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
                    }
                }
                R.id.imgGiftImage -> {
                    if (myListener != null) {
                        myListener!!.itemClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Requires a non-null view; passing null throws at the !!.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    }
}
