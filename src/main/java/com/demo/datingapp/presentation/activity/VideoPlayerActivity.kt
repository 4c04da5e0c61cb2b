/*
 * Plays a member's videos in a media slider: it decodes the JSON video list passed in the intent,
 * prefixes each video path with the member video base URL held on Application, and opens the
 * slider at the clicked index.
 */
package com.demo.datingapp.presentation.activity

import android.os.Bundle
import com.demo.datingapp.application.Application
import com.demo.datingapp.databinding.ActivityVideoPlayerBinding
import com.demo.datingapp.presentation.model.MyVideosModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zeuskartik.mediaslider.MediaSliderActivity

class VideoPlayerActivity : MediaSliderActivity() {

    var binding: ActivityVideoPlayerBinding? = null
    val gson: Gson = GsonBuilder()
        .setDateFormat("MMM dd, yyyy hh:mm:ss a")
        .create()
    var videoListStr: String = ""
    var clickedPosition: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {

        // Defaults to the first item when clicked_position is absent.
        clickedPosition = intent.getIntExtra("clicked_position", 0)
        videoListStr = intent.getStringExtra("video_list").toString()
        val videoList: ArrayList<String> = arrayListOf()

        val model_login: Array<MyVideosModel> =
            gson.fromJson(videoListStr, object : TypeToken<Array<MyVideosModel>>() {}.type)
        for (obj in model_login) {
            // memberVideoUrl is filled from the splash screen's common response; this is plain
            // string concatenation with each item's videoUrl.
            videoList.add(Application.memberVideoUrl+obj.videoUrl)
        }

        loadMediaSliderView(videoList, "video", false,true, false,"","#000000",null,clickedPosition)


    }
}
