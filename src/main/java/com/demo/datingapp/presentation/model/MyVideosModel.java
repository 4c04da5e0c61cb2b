package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One video of my or another member's gallery (GET_MY_VIDEO_LIST,
 * GET_OTHER_MEMBER_VIDEO_LIST). The list also travels to the player screen as Gson JSON.
 */
public class MyVideosModel {
    /**
     * Not from JSON: the list screens add an empty model with "loading" here as the
     * pagination row, and the adapters give that row the spinner view type.
     */
    private String loader;

    /**
     * Sent as id of delete-video.
     */
    @SerializedName("id")
    private String id;

    /**
     * File name under Application.memberVideoUrl.
     */
    @SerializedName("video_url")
    private String videoUrl;

    @Nullable
    public String getLoader() {
        return loader;
    }

    public void setLoader(String loader) {
        this.loader = loader;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getVideoUrl() {
        return videoUrl;
    }
}
