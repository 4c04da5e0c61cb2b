/*
 * Shows a paged list of incoming-call credit transactions in a RecyclerView. Rows whose loader is
 * "loading" are drawn as a progress cell instead of a transaction. When the last row is bound, the
 * load-more listener is called once and isLoading is set. The caller then appends the next page
 * and calls notifyDataChanged, which refreshes the list and clears isLoading so another page can
 * be asked for. setMoreDataAvailable(false) stops further requests, and taps on a row's profile
 * image go to the ItemListener with the model and its position.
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
import com.demo.datingapp.presentation.model.IncomingCallTransactionModel

import java.text.DecimalFormat
import java.text.SimpleDateFormat

class IncomingCallTransactionListAdapter(
    private val mContext: Context,
    private val arrayList: MutableList<IncomingCallTransactionModel>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var myListener: ItemListener? = null

    /**
     * These view type values are what getItemViewType returns and what onCreateViewHolder switches
     * on.
     */
    val TYPE_DATA = 0
    val TYPE_LOAD = 1

    /**
     * Stays true from the load-more request until notifyDataChanged, so rebinding the last row
     * meanwhile does not request the same page again.
     */
    private var isLoading: Boolean = false
    private var loadMoreListener: OnLoadMoreListener? = null
    private var isMoreDataAvailable = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_LOAD) {
            val view = layoutInflater.inflate(R.layout.cell_load_list, parent, false);
            vh = LoadHolder(view);
        } else {
            val view =
                layoutInflater.inflate(R.layout.cell_incoming_call_transaction_list, parent, false)
            vh = ViewHolder(view)
        }
        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // This is true only for the last row; with 20 items, binding position 19 requests the next
        // page.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {
            if (loadMoreListener != null) {
                isLoading = true
                loadMoreListener!!.onLoadMore()
            }
        }

        if (getItemViewType(position) == TYPE_DATA) {

            val model = arrayList[position]
            (holder as ViewHolder).lblName.text = "Incoming call from " +model.name+" "+model.duration
            // The credit string is parsed as a double and printed with at most two decimals and no
            // trailing zeros, so "12.50" shows as "+12.5" and "3" as "+3"; a null credit throws.
            holder.lblCount.text = "+"+DecimalFormat("##.##").format(model.credit!!.toDouble())
            val sdformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // createdAt must match "yyyy-MM-dd HH:mm:ss", otherwise parse throws ParseException.
            val date = sdformat.parse(model.createdAt)
            // The stored 24-hour time is shown on a 12-hour clock with a marker and a short month
            // name, e.g. 14:03:09 becomes 02:03:09 PM.
            val sdformat2 = SimpleDateFormat("MMM dd, yyyy hh:mm:ss a")
            holder.lblDate.text = sdformat2.format(date)
        }
    }

    /**
     * Returns "N/A" when the value is null or empty, and otherwise returns the value unchanged.
     */
    private fun getValue(value: String?): String {
        var valueTemp = value
        if (valueTemp == null || valueTemp == "") {
            valueTemp = "N/A"
        }
        return valueTemp
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    fun setListener(listener: ItemListener?) {
        this.myListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // Only a loader exactly equal to "loading" gives the progress cell; every other value is a
        // data row.
        return if (!arrayList[position].loader.equals("loading")) TYPE_DATA else TYPE_LOAD;
    }
    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Must be called after the new page has been added to the list, because clearing isLoading
     * lets the next bind of the last row fire onLoadMore again.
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

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
        val lblName: TextView = itemView.findViewById(R.id.lblName)
        val lblCount: TextView = itemView.findViewById(R.id.lblCount)
        val lblDate: TextView = itemView.findViewById(R.id.lblDate)

        /**
         * Only the profile image is clickable; taps elsewhere on the row reach no listener.
         */
        init {
            imgProfile.setOnClickListener(this)
        }

        override fun onClick(v: View) {

            val id: Int = v.id
            when (id) {
                R.id.imgProfile -> if (myListener != null)
                    myListener!!.itemClicked(arrayList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }
    }

    interface ItemListener {
        fun itemClicked(memberModel: IncomingCallTransactionModel, position: Int)
    }

    /**
     * A plain holder for the progress cell; onBindViewHolder writes nothing into it.
     */
    internal class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

}
