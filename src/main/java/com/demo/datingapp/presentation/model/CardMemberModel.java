package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One member card of the discover swipe stack (GEL_DISCOVER_MEMBER_LIST, data.list).
 */
public class CardMemberModel {
    /**
     * Sent as receiver_member_id of the like and friend requests, and as the member_id
     * extra of the profile screen.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("age")
    private String age;

    /**
     * File name under Application.memberPhotoUrl.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("about_us")
    private String aboutUs;

    /**
     * 1 when this member is already liked (the heart then asks to unlike), else 0.
     */
    @SerializedName("is_like")
    private Integer isLike;

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getAge() {
        return age;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    @Nullable
    public String getAboutUs() {
        return aboutUs;
    }

    @Nullable
    public Integer getIsLike() {
        return isLike;
    }
}
