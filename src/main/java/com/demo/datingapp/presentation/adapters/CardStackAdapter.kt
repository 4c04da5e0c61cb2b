/*
 * Binds member cards for a swipeable card stack. Each card loads the member photo from
 * Application.memberPhotoUrl plus the model's image through Picasso, with a placeholder shown
 * while loading and on error, and fills in the name, age and about text. The backing list can be
 * swapped through spots, whose JVM accessors are renamed to spotList and replaceSpots, and
 * notifyDataChanged refreshes the views afterwards. Tapping a card passes its position and model
 * to the ItemListener set through setListener.
 */
package com.demo.datingapp.presentation.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.CardMemberModel
import com.squareup.picasso.Picasso

import java.util.ArrayList

class CardStackAdapter (
    private var arrayList: ArrayList<CardMemberModel>,
    private var activity: FragmentActivity
) : RecyclerView.Adapter<CardStackAdapter.ViewHolder>() {

    /**
     * spots reads and replaces arrayList itself, so after assigning a new list, call
     * notifyDataChanged for the stack to show it.
     */
    var spots: ArrayList<CardMemberModel>
        get() = arrayList
        set(spots) {
            this.arrayList = spots
        }
    @JvmName("spotList") fun getSpots() = spots
    @JvmName("replaceSpots") fun setSpots(spots: ArrayList<CardMemberModel>) { this.spots = spots }

    private var myListener: ItemListener? = null

    private var isMoreDataAvailable = true
    private var isLoading = false
    private var loadMoreListener: OnLoadMoreListener? = null

    fun setListener(listener: ItemListener) {
        this.myListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_swipe_card, parent, false)
        )
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = arrayList[position]

        // Nothing is inserted between the base URL and model.image, so any separator must already
        // be in one of them.
        val imageUrl = Application.memberPhotoUrl + model.image

        // Picasso shows the placeholder while the image loads and the error drawable if it fails;
        // both are the same avatar placeholder.
        Picasso.get()
            .load(imageUrl)
            .error(R.drawable.ic_avatar_placeholder).placeholder(R.drawable.ic_avatar_placeholder).into(holder.imgImageView)

        // For age 25, lblName reads "<name> (25)" and lblAge reads "(25)", so the age appears in
        // both views.
        holder.lblName.text = model.name + " (" + model.age + ")"
        holder.lblAge.text = "(" + model.age + ")"

        holder.lblDetails.text = model.aboutUs
    }

    /*
    Returns how many things we have in the list
  */
    override fun getItemCount(): Int {
        return arrayList.size
    }


    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /* notifyDataSetChanged is final method so we can't override it
             call adapter.notifyDataChanged(); after update the list
    */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    fun setLoadMoreListener(loadMoreListener1: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener1
    }

    interface ItemListener {
        fun itemClicked(position: Int, model: CardMemberModel?)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imgImageView: ImageView
        var lblName: TextView
        var lblAge: TextView
        var lblDetails: TextView

        init {
            imgImageView = itemView.findViewById(R.id.imgImageView)
            lblName = itemView.findViewById(R.id.lblName)
            lblAge = itemView.findViewById(R.id.lblAge)
            lblDetails = itemView.findViewById(R.id.lblDetails)

            // The listener is dereferenced with !! at tap time, so setListener must be called
            // before any card is tapped. The model is looked up by absoluteAdapterPosition when
            // the tap happens.
            itemView.setOnClickListener {
                myListener!!.itemClicked(
                    absoluteAdapterPosition,
                    arrayList[absoluteAdapterPosition]
                )
            }
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

}
