/*
 * Shows a catalogue of gifts in a RecyclerView, each with an image, a name, a price and a send
 * button, alongside an optional spinner row. A model's loader value decides between the two
 * layouts, and binding the last position asks the host for the next page through
 * OnLoadMoreListener. isLoading keeps that request from repeating until notifyDataChanged is
 * called after the list is updated. Pressing send passes the chosen gift and its position to the
 * ItemListener.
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
import com.demo.datingapp.presentation.model.GiftsModel
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso

class GiftsListAdapter(
    private val mContext: Context,
    private val arrayList: List<GiftsModel>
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
            val view = inflater.inflate(R.layout.cell_gifts_list, parent, false)
            ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 8 gifts, binding position 7 triggers onLoadMore once, and isLoading then blocks
        // further calls until notifyDataChanged.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        if (getItemViewType(position) == TYPE_DATA) {
            val model = arrayList[position]
            // The image request is built before the holder cast, and Picasso then loads it into
            // the gift image view inside the holder block.
            val giftPhoto = Picasso.get().load(Application.giftUrl + model.image).error(R.drawable.no_img_available).placeholder(R.drawable.progress_animation)
            (holder as ViewHolder).apply {
                giftPhoto.into(imgGiftImage)
                lblGiftName.text = model.name
                // The price text is the model's amount string as given, without any currency
                // formatting.
                lblGiftPrice.text = model.amount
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
        // Models marked "loading" become the spinner row; every other model is a gift row.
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
        // Must follow every change to arrayList, because it is the only place that clears
        // isLoading.
        notifyDataSetChanged()
        isLoading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface ItemListener {
        fun itemClicked(model: GiftsModel, position: Int)

    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val imgGiftImage: ImageView = itemView.findViewById(R.id.imgGiftImage)
        val btnSendGift: MaterialButton = itemView.findViewById(R.id.btnSendGift)
        val lblGiftName: TextView = itemView.findViewById(R.id.lblGiftName)
        val lblGiftPrice: TextView = itemView.findViewById(R.id.lblGiftPrice)

        /**
         * Both the image and the send button use this listener, but only the btnSendGift id
         * reaches the ItemListener.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.btnSendGift -> if (myListener != null) {
                    myListener!!.itemClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
                }
            }
        }

        /**
         * The click listeners are attached after the property initializers above have run, so both
         * views have already been looked up.
         */
        init {
            imgGiftImage.setOnClickListener(this)
            btnSendGift.setOnClickListener(this)
        }
    }

    /**
     * Spinner row; holds no bound data, and the !! throws if the view is null.
     */
    internal class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

}
