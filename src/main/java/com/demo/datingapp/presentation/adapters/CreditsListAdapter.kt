/*
 * Shows each CreditsModel plan in a RecyclerView card with its coin text and an "Rs."-prefixed
 * price, and highlights the last tapped card. A tap stores the row in rowIndex, reports the plan
 * to the listener given to setListener, then rebinds every row so only that card turns grey.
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
import com.demo.datingapp.presentation.model.CreditsModel

class CreditsListAdapter(private val mContext: Context, private val arrayList: List<CreditsModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var myListener: ItemListener? = null
    /**
     * A value of -1 means no card is selected, so every card binds white until the first tap.
     */
    var rowIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.cell_credits_list, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = arrayList[position]
        val viewHolder = holder as ViewHolder
        viewHolder.lblCoin.text = model.planCoin
        viewHolder.lblPrice.text = "Rs." + model.planAmount.toString()

        viewHolder.cardMain.setOnClickListener {
            rowIndex = position
            if (myListener != null) {
                myListener!!.itemClicked(arrayList[position], position)
            }
            // Rebinding all rows moves the highlight, turning the earlier selected card back to
            // white.
            notifyDataSetChanged()
        }
        // Both colours are set on each bind because holders are reused, so a recycled card cannot
        // keep an old highlight.
        if (rowIndex == position) {
            viewHolder.cardMain.setCardBackgroundColor(Color.parseColor("#e8e8e8"))
        } else {
            viewHolder.cardMain.setCardBackgroundColor(Color.parseColor("#ffffff"))
        }


    }

    /**
     * Maps null or "" to "N/A" and returns any other value unchanged, so "5" stays "5".
     */
    private fun getValue(value: String?): String {
        var result = ""
        if (value == null || value == "") {
            result = "N/A"
        } else {
            result = value
        }
        return result
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardMain: CardView = view.findViewById(R.id.cardMain)
        val lblCoin: TextView = view.findViewById(R.id.lblCoin)
        val lblPrice: TextView = view.findViewById(R.id.lblPrice)

    }

    interface ItemListener {
        fun itemClicked(model: CreditsModel, position: Int)
    }

    /**
     * Passing null stops click reports, but taps still move the highlight.
     */
    fun setListener(listener: ItemListener?) {
        myListener = listener
    }
}
