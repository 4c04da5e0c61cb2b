package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One online member (GET_ONLINE_MEMBER_LIST).
 */
public class OnlineMemberModel {
    /**
     * Not from JSON: the list screens add an empty model with "loading" here as the
     * pagination row, and the adapters give that row the spinner view type.
     */
    private String loader;

    /**
     * Used as the id / member_id extra of the call, chat and profile screens.
     */
    @SerializedName("member_id")
    private String memberId;

    @SerializedName("name")
    private String name;

    /**
     * File name under Application.memberPhotoUrl.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("city")
    private String city;

    @Nullable
    public String getLoader() {
        return loader;
    }

    public void setLoader(String loader) {
        this.loader = loader;
    }

    @Nullable
    public String getMemberId() {
        return memberId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    @Nullable
    public String getCity() {
        return city;
    }
}
