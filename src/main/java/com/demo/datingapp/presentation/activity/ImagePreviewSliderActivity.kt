/*
 * Decodes a JSON list of slider items passed in the launching intent, joins each item's image path
 * onto Application.memberPhotoUrl, and hands the links to the inherited media slider, opening it
 * at the tapped position.
 */
package com.demo.datingapp.presentation.activity

import android.os.Bundle
import com.demo.datingapp.application.Application
import com.demo.datingapp.databinding.ActivityImagePreviewSliderBinding
import com.demo.datingapp.presentation.adapters.ImageSliderAdapter
import com.demo.datingapp.presentation.model.SliderItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zeuskartik.mediaslider.MediaSliderActivity

class ImagePreviewSliderActivity : MediaSliderActivity() {
    private var adapter: ImageSliderAdapter? = null
    var binding: ActivityImagePreviewSliderBinding? = null
    private var arrayList = arrayListOf<SliderItem>()
    var clickedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        // A missing extra falls back to 0, so the slider opens on the first image.
        clickedPosition = intent.getIntExtra("clicked_position", 0)
        val stringArrayList = intent.getStringExtra("imageListStr")
        val type = object : TypeToken<List<SliderItem?>?>() {}.type
        arrayList = Gson().fromJson(stringArrayList, type)
        val imageLinkArray = arrayListOf<String>()
        for (i in arrayList.indices) {
            // Order is kept, so clickedPosition still points at the tapped image: item 2 with
            // imageUrl "b.jpg" becomes memberPhotoUrl followed by "b.jpg" at index 2.
            imageLinkArray.add(Application.memberPhotoUrl + arrayList[i].imageUrl)
        }

        loadMediaSliderView(imageLinkArray,
            "image", false, true, false,
            "", "#000000", null, clickedPosition)
    }
}
