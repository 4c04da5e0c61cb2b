package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One photo of my or another member's gallery (GET_MY_PHOTO_LIST,
 * GET_OTHER_MEMBER_PHOTO_LIST). The list is also written out with Gson for the slider screen,
 * which reads each entry back as a SliderItem, so the "image" key is shared with it.
 */
public class MyPhotosModel {
    /**
     * Not from JSON: the list screens add an empty model with "loading" here as the
     * pagination row, and the adapters give that row the spinner view type.
     */
    private String loader;

    /**
     * Sent as id of delete-photo.
     */
    @SerializedName("id")
    private String id;

    /**
     * File name under Application.memberPhotoUrl.
     */
    @SerializedName("image")
    private String image;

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
    public String getImage() {
        return image;
    }
}
