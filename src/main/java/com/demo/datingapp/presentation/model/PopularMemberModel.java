package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One popular member (GET_POPULAR_MEMBER_LIST).
 */
public class PopularMemberModel {
    /**
     * Not from JSON: the list screens add an empty model with "loading" here as the
     * pagination row, and the adapters give that row the spinner view type.
     */
    private String loader;

    /**
     * Used as the id / member_id extra of the call, chat and profile screens.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * File name under Application.memberPhotoUrl.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("city")
    private String city;

    /**
     * 1 online (green dot), anything else offline; must be present on data rows.
     */
    @SerializedName("is_online")
    private Integer isOnline;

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

    @Nullable
    public Integer getIsOnline() {
        return isOnline;
    }
}
