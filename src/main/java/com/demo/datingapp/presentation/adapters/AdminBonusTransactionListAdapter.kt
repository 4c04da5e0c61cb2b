/*
 * Shows a paged list of admin bonus transactions in a RecyclerView. Each entry is either a data
 * row, with a message and a reformatted timestamp, or a loading row, chosen by the entry's loader
 * field. Binding the last position fires OnLoadMoreListener once, guarded by isLoading. The caller
 * must call notifyDataChanged after appending entries to re-arm that trigger, and
 * setMoreDataAvailable(false) stops further requests. Taps on a data row go to the ItemListener
 * set through setListener, with the tapped model and its adapter position.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.demo.datingapp.R
import com.demo.datingapp.presentation.model.AdminBonusTransactionModel

import java.text.SimpleDateFormat
import java.util.Date

/**
 * arrayList is read directly on every bind, count and click, so the caller owns it and must change
 * it before calling notifyDataChanged.
 */
class AdminBonusTransactionListAdapter(private val mContext: Context, private val arrayList: List<AdminBonusTransactionModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var myListener: ItemListener? = null
    /**
     * isMoreDataAvailable and isLoading together gate the load-more call: it fires only while more
     * data is expected and no request is pending.
     */
    private var isMoreDataAvailable = true
    private var isLoading = false
    private var loadMoreListener: OnLoadMoreListener? = null
    var TYPE_DATA = 0
        private set
    val TYPE_LOAD = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        // viewType comes from getItemViewType, so entries whose loader is "loading" get the
        // cell_load_list layout and all others get the transaction row.
        if (viewType == TYPE_LOAD) {
            viewHolder = LoadHolder(layoutInflater.inflate(R.layout.cell_load_list, parent, false))
        } else {
            viewHolder = ViewHolder(layoutInflater.inflate(R.layout.cell_admin_bonus_transaction_list, parent, false))
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         // With 10 entries itemCount is 10, so binding position 9 triggers onLoadMore. isLoading
         // is set first so that rebinding that row before notifyDataChanged does not request
         // again.
         if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        // Loading rows need no binding. Only data rows reach the cast to ViewHolder, which matches
        // what onCreateViewHolder built for TYPE_DATA.
        if (getItemViewType(position) == TYPE_DATA) {
            val myModel: AdminBonusTransactionModel = arrayList[position]
            val myHolder = holder as ViewHolder

             myHolder.lblName.text = myModel.message

            // createdAt is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "MMM dd, yyyy hh:mm:ss a".
            // The month abbreviation follows the device's default locale.
            val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date1: Date = simpleDateFormat1.parse(myModel.createdAt)
            val simpleDateFormat2 = SimpleDateFormat("MMM dd, yyyy hh:mm:ss a")
            myHolder.lblDate.text = simpleDateFormat2.format(date1)

        }
    }

    private fun getValue(strValue: String?): String? {
        return if (strValue == null || strValue == "") "N/A" else strValue
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    fun setListener(listener: ItemListener?) {
        myListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // A loading row is an ordinary list entry whose loader equals "loading", so the caller
        // shows the spinner row by adding such an entry to the list.
        return if (arrayList[position].loader == "loading") TYPE_LOAD else TYPE_DATA
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Call this after changing the list: it refreshes every row and clears isLoading, so the next
     * bind of the last row can request more.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface ItemListener {
        fun itemClicked(memberModel: AdminBonusTransactionModel, position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val lblName: TextView = itemView.findViewById(R.id.lblName)
        val lblDate: TextView = itemView.findViewById(R.id.lblDate)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            when (v.id) {
                // The whole row is the click target. absoluteAdapterPosition indexes arrayList at
                // tap time, so the listener gets the model currently under the tapped row.
                itemView.id -> {
                    if (myListener != null) {
                        myListener!!.itemClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
                    }
                }
            }
        }

    }

    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    }

}
