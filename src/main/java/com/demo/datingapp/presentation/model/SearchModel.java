package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One member found by the search dialog (GEL_ALL_MEMBER_LIST). The search list has no
 * pagination row.
 */
public class SearchModel {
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
}
