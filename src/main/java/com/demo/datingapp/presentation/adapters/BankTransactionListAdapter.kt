/*
 * Renders a paged RecyclerView list of bank transactions. Each data row shows the amount spent,
 * the coins gained and a reformatted timestamp, while list entries marked as loaders show a
 * loading cell instead. Reaching the final position asks OnLoadMoreListener for more once, until
 * notifyDataChanged clears the pending flag, and setMoreDataAvailable(false) stops asking. Only
 * taps on the row's imgProfile image reach the ItemListener, carrying the model and its position.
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
import com.demo.datingapp.presentation.model.BankTransactionModel

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The adapter holds the caller's list reference and reads it on every call, so appended entries
 * appear only after notifyDataChanged.
 */
class BankTransactionListAdapter(private val mContext: Context, private val arrayList: List<BankTransactionModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var myListener: ItemListener? = null
    private var isMoreDataAvailable = true
    private var isLoading = false
    private var loadMoreListener: OnLoadMoreListener? = null
    var TYPE_DATA = 0
        private set
    val TYPE_LOAD = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        // Entries flagged as loaders by getItemViewType inflate cell_load_list; every other entry
        // inflates cell_bank_transaction_list.
        if (viewType == TYPE_LOAD) {
            viewHolder = LoadHolder(layoutInflater.inflate(R.layout.cell_load_list, parent, false))
        } else {
            viewHolder = ViewHolder(layoutInflater.inflate(R.layout.cell_bank_transaction_list, parent, false))
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         // position >= itemCount - 1 is true only for the last row, e.g. position 4 of 5. Setting
         // isLoading before calling the listener blocks repeat requests until notifyDataChanged
         // runs.
         if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        // Loader rows skip all binding, so the cast below only ever sees the ViewHolder created
        // for data rows.
        if (getItemViewType(position) == TYPE_DATA) {
            val myModel: BankTransactionModel = arrayList[position]
            val myHolder = holder as ViewHolder

             // For planAmount 100 and planCoin 50 the row reads "Rs.100  has been spent for buy
             // coins." and "+50".
             myHolder.lblName.text = "Rs."+myModel.planAmount + "  has been spent for buy coins."
            myHolder.lblCoin.text = "+"+myModel.planCoin

            // createdAt must match "yyyy-MM-dd HH:mm:ss". It is shown again as "MMM dd, yyyy
            // hh:mm:ss a" with month names from the default locale.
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
        // The view type is picked per entry: loader equal to "loading" gives TYPE_LOAD, anything
        // else, including other loader text, gives TYPE_DATA.
        return if (arrayList[position].loader == "loading") TYPE_LOAD else TYPE_DATA
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Refreshes all rows and then re-arms the load-more trigger by clearing isLoading.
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
        fun itemClicked(memberModel: BankTransactionModel?, position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
        val lblName: TextView = itemView.findViewById(R.id.lblName)
        val lblDate: TextView = itemView.findViewById(R.id.lblDate)
        val lblCoin: TextView = itemView.findViewById(R.id.lblCoin)

        init {
            // Only imgProfile gets this click listener, so taps elsewhere on the row do nothing.
            imgProfile.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            when (v.id) {
                // onClick dispatches by view id, and only R.id.imgProfile is handled. The model is
                // looked up in arrayList by absoluteAdapterPosition at tap time.
                R.id.imgProfile -> {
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
