package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One image of the preview slider. The slider gets its list as the Gson JSON of MyPhotosModel
 * entries, so imageUrl is read from their "image" key.
 */
public class SliderItem {
    /**
     * File name under Application.memberPhotoUrl.
     */
    @SerializedName("image")
    private String imageUrl;

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }
}
