/*
 * Lists purchasable coin plans as selectable cards showing the coin count and a rupee price. A tap
 * stores the row in rowIndex, reports the plan to the ItemListener and redraws every card. As a
 * result, at most one card shows the selected shade and all others revert to white.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.presentation.model.PaymentMethodModel

class PaymentMethodListAdapter(private val mContext: Context, private val arrayList: List<PaymentMethodModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var myListener: ItemListener? = null
    /**
     * Position of the selected card; the starting value -1 means no card is highlighted.
     */
    var rowIndex: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.cell_credits_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = arrayList[position]
        (holder as ViewHolder).lblCoin.setText(model.planCoin)
        (holder).lblPrice.setText("Rs."+model.planAmount)

        // Select the tapped row and redraw so only it stays highlighted
        holder.cardMain.setOnClickListener {
            // Example: tapping position 2 sets rowIndex to 2, and the full redraw then gives card
            // 2 the grey shade and every other card white.
            rowIndex = position
            if (myListener != null) myListener!!.itemClicked(arrayList[position], position)
            notifyDataSetChanged()
        }

        // Both branches set a colour because recycled cards may still carry a previous row's
        // background.
        if(rowIndex == position){
            holder.cardMain.setCardBackgroundColor(Color.parseColor("#e8e8e8"));
        }
        else
        {
            holder.cardMain.setCardBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Returns "N/A" for null or empty strings and the input otherwise.
     */
    private fun getValue(value: String?): String? {
        var value = value
        if (value == null || value == "") {
            value = "N/A"
        }
        return value
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    fun setListener(listener: ItemListener?) {
        myListener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardMain: CardView
        val lblCoin: TextView
        val lblPrice: TextView

        init {
            cardMain = itemView.findViewById(R.id.cardMain)
            lblCoin = itemView.findViewById(R.id.lblCoin)
            lblPrice = itemView.findViewById(R.id.lblPrice)
        }
    }

    interface ItemListener {
        fun itemClicked(model: PaymentMethodModel, position: Int)
    }
}
