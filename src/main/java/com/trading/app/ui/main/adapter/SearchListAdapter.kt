/*
 * Shows search results in a RecyclerView, one row per SearchModel with a profile photo, name and
 * city, and passes taps on a row's voice call, chat, video call and info areas to a single
 * ItemListener. setList swaps in the list that both binding and click handling read, so a click is
 * resolved against the same entries that were drawn. onBindViewHolder fills a row from the entry
 * at its position, while each ViewHolder maps a tapped view's id to one listener callback. Until
 * setListener supplies a listener, taps are ignored.
 */
package com.trading.app.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.SearchModel
import com.squareup.picasso.Picasso

class SearchListAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 and no rows appear until setList is called.
     */
    private var arrayList: ArrayList<SearchModel> = ArrayList()
    /**
     * Stays null until setListener is called; every click branch checks for null first, so a null
     * listener silently drops taps.
     */
    private var myListener: ItemListener? = null

    /**
     * Each holder is the click listener for its own four child views, and onClick tells them apart
     * by view id.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
        val lblName: TextView = itemView.findViewById(R.id.lblName)
        val lblCityName: TextView = itemView.findViewById(R.id.lblCityName)
        val btnVoiceCall: LinearLayout = itemView.findViewById(R.id.btnVoiceCall)
        val btnChat: LinearLayout = itemView.findViewById(R.id.btnChat)
        val btnVideoCall: LinearLayout = itemView.findViewById(R.id.btnVideoCall)
        val layoutInfo: LinearLayout = itemView.findViewById(R.id.layoutInfo)

        init {
            btnVoiceCall.setOnClickListener(this)
            btnChat.setOnClickListener(this)
            btnVideoCall.setOnClickListener(this)
            layoutInfo.setOnClickListener(this)
        }

        /**
         * Each branch fetches the entry at the holder's current adapter position and hands it to
         * the listener together with that position, so the listener sees which row was tapped even
         * after rows shift.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.btnVoiceCall -> {
                    if (myListener != null) {
                        val model = arrayList[absoluteAdapterPosition]
                        myListener!!.itemVoiceCallClicked(model, absoluteAdapterPosition)
                    }
                }

                R.id.btnChat -> {
                    if (myListener != null) {
                        val model = arrayList[absoluteAdapterPosition]
                        myListener!!.itemChatClicked(model, absoluteAdapterPosition)
                    }
                }

                R.id.btnVideoCall -> {
                    if (myListener != null) {
                        val model = arrayList[absoluteAdapterPosition]
                        myListener!!.itemVideoCallClicked(model, absoluteAdapterPosition)
                    }
                }

                R.id.layoutInfo -> {
                    if (myListener != null) {
                        val model = arrayList[absoluteAdapterPosition]
                        myListener!!.itemViewProfileClicked(model, absoluteAdapterPosition)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_search_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates this adapter's inner
        // ViewHolder.
        val vH = holder as ViewHolder
        val model = arrayList[position]

        // The image URL is the shared base in Application.memberPhotoUrl with the model's image
        // appended; the placeholder drawable shows while loading, and the same drawable replaces a
        // failed load.
        Picasso.get().load(Application.memberPhotoUrl + model.image)
            .error(R.drawable.ic_avatar_placeholder)
            .placeholder(R.drawable.ic_avatar_placeholder).into(vH.imgProfile)

        vH.lblName.text = model.name
        vH.lblCityName.text = model.city
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Keeps the passed list itself rather than a copy, then redraws every row because no finer
     * change is reported.
     */
    fun setList(newArrayList: ArrayList<SearchModel>) {
        arrayList = newArrayList
        notifyDataSetChanged()
    }


    interface ItemListener {
        fun itemViewProfileClicked(model: SearchModel, position: Int)
        fun itemVoiceCallClicked(model: SearchModel, position: Int)
        fun itemChatClicked(model: SearchModel, position: Int)
        fun itemVideoCallClicked(model: SearchModel, position: Int)
    }

    /**
     * Passing null switches click forwarding off again.
     */
    fun setListener(listener: ItemListener?) {
        myListener = listener
    }
}
