/*
 * Feeds an auto image slider with one slide per SliderItem in the list, so the slide count is
 * always the list size. Each slide is inflated from a single layout, and its holder looks up the
 * views once. On each bind the full photo address is built by joining Application.memberPhotoUrl
 * with the item's imageUrl. That address is logged, then loaded with Glide and drawn fit-centred
 * into the holder's background image.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.SliderItem
import com.demo.datingapp.utility.AppDebugLog
import com.smarteist.autoimageslider.SliderViewAdapter

class ImageSliderAdapter(
    private val mContext: Context,
    private val arrayList: ArrayList<SliderItem>
) : SliderViewAdapter<ImageSliderAdapter.SliderAdapterVH>() {
    override fun onCreateViewHolder(parent: ViewGroup?): SliderAdapterVH {
        val inflate: View = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.image_slider_layout_item, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH?, position: Int) {
        // The position must lie between 0 and getCount() - 1, or the list lookup throws.
        val item = arrayList[position]
        AppDebugLog.print("slider image : " + Application.memberPhotoUrl + item.imageUrl)
        Glide.with(viewHolder!!.itemView)
            .load(Application.memberPhotoUrl + item.imageUrl)
            .fitCenter()
            .into(viewHolder.imageViewBackground);
    }

    override fun getCount(): Int {
        return arrayList.size
    }


    /**
     * Of the three views found here, only imageViewBackground is written during binding.
     */
    class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        var imageViewBackground: ImageView = itemView.findViewById(R.id.iv_auto_image_slider)
        var imageGifContainer: ImageView = itemView.findViewById(R.id.iv_gif_container)
        var textViewDescription: TextView = itemView.findViewById(R.id.tv_auto_image_slider)
    }
}
