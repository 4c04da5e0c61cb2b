/*
 * Lists the member's withdrawal requests with paging: each data row shows the redeem type, a
 * formatted rupee amount, an Accepted or Pending status, the creation time, the transaction ID and
 * an optional photo. Items whose loader is "loading" become spinner rows. Binding the last
 * position asks the load-more listener for the next page, and the request stays locked until
 * notifyDataChanged. A tap on a row's info area is passed to the item listener with the item and
 * its position.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.MyWithdrawRequestModel
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * isSetImage is fixed for the adapter's life and decides for every row whether the photo column is
 * loaded and shown or removed.
 */
class MyWithdrawRequestListAdapter(private val mContext: Context, private val arrayList: List<MyWithdrawRequestModel>, private val isSetImage: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The page-request lock: set when onLoadMore fires and cleared in notifyDataChanged, so each
     * page is requested only once.
     */
    private var isLoading: Boolean = false
    private var isMoreDataAvailable: Boolean = true
    private var loadMoreListener: MyWithdrawRequestListAdapter.OnLoadMoreListener? = null
    val TYPE_LOAD = 1
    val TYPE_DATA = 0
    private var myListener: ItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LOAD) {
            val view = inflater.inflate(R.layout.cell_load_list, parent, false)
            LoadHolder(view)
        } else {
            val view = inflater.inflate(R.layout.cell_withdraw_request_list, parent, false)
            ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // For example, with 15 items, binding position 14 triggers one onLoadMore call, provided
        // more data is expected and no request is in flight.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        when {
            getItemViewType(position) == TYPE_DATA -> {

                val count = position

                val models = arrayList[count]

                val holderItem = holder as ViewHolder

                holderItem.lblName.text = "Request withdraw in your ${models.redeemType}"
                // DecimalFormat("##.##") prints up to two decimals and drops trailing zeros, so
                // 150.0 shows as "Rs.150" and 150.5 as "Rs.150.5"; a null amount throws at the !!.
                holderItem.lblAmount.text = "Rs.${DecimalFormat("##.##").format(models.amount!!.toFloat())}"

                when {
                    // Only the exact string "1" means accepted; every other status, including
                    // null, is shown as Pending in a different text color.
                    models.status.equals("1") -> {
                        holderItem.lblStatus.text = "Accepted"
                        holderItem.lblStatus.setTextColor(Color.parseColor("#0f9d58"))
                    }
                    else -> {
                        holderItem.lblStatus.text = "Pending"
                        holderItem.lblStatus.setTextColor(Color.parseColor("#FF0000"))
                    }
                }

                // createdAt must match the "yyyy-MM-dd HH:mm:ss" pattern; the same instant is then
                // shown with a month name, as "MMM dd, yyyy hh:mm:ss a".
                val dStart: Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(models.createdAt)

                // parse throws ParseException if createdAt does not match the input pattern, so
                // the bind fails for that row.
                val format = SimpleDateFormat("MMM dd, yyyy hh:mm:ss a")
                holderItem.lblDate.text = format.format(dStart)

                // Null, empty and whitespace-only IDs all show as N/A.
                if (models.transactionId.isNullOrBlank()) {
                    holderItem.lblTransactionId.text = "Transaction ID : N/A"
                } else {
                    holderItem.lblTransactionId.text = "Transaction ID : ${models.transactionId}"
                }

                // The gift base URL is joined directly to the image path, and this happens even
                // when the photo column is hidden.
                val url = Application.giftUrl + models.image

                if (isSetImage) {
                    // The same fallback drawable is shown while the image loads and if loading
                    // fails.
                    Picasso.get().load(url)
                        .error(R.drawable.no_img_available)
                        .placeholder(R.drawable.no_img_available)
                        .into(holderItem.imgProfile)

                    holderItem.layoutPhoto.visibility = View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the hidden photo column takes up no space in
                    // the row.
                    holderItem.layoutPhoto.visibility = View.GONE
                }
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
        fun itemClicked(model: MyWithdrawRequestModel, position: Int)
    }

    fun setListener(listener: ItemListener?) {
        myListener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val imgProfile: CircleImageView = itemView.findViewById(R.id.imgProfile)

        val layoutInfo: LinearLayout = itemView.findViewById(R.id.layoutInfo)
        val layoutPhoto: LinearLayout = itemView.findViewById(R.id.layoutPhoto)
        val lblName: TextView = itemView.findViewById(R.id.lblName)
        val lblAmount: TextView = itemView.findViewById(R.id.lblAmount)
        val lblStatus: TextView = itemView.findViewById(R.id.lblStatus)
        val lblDate: TextView = itemView.findViewById(R.id.lblDate)
        val lblTransactionId: TextView = itemView.findViewById(R.id.lblTransactionId)

        init {
            // Only the info area listens for taps, so tapping the photo does nothing.
            layoutInfo.setOnClickListener(this)
        }

        override fun onClick(v: View) {

            when (v.id) {
                R.id.layoutInfo -> {
                    // The position is read once so that the NO_POSITION check and the lookup use
                    // the same value.
                    val pos = absoluteAdapterPosition
                    if (myListener != null && pos != RecyclerView.NO_POSITION) {
                        myListener!!.itemClicked(arrayList[pos], pos)
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null loader counts as data; only the exact string "loading" produces the spinner view
        // type.
        val isLoader = !arrayList[position].loader.equals("loading")
        return if (isLoader) {
            TYPE_DATA
        } else {
            TYPE_LOAD
        }
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Rebinds all rows before releasing the lock, which allows the next last-row bind to request
     * another page.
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
     * The spinner row carries no data; a null view throws at the !! assertion.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
}
