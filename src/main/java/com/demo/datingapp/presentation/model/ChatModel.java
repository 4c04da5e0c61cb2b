package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the chat list (GEL_CHAT_MEMBER_LIST, data.list).
 */
public class ChatModel {
    /**
     * Not from JSON: the list screens add an empty model with "loading" here as the
     * pagination row, and the adapters give that row the spinner view type.
     */
    private String loader;

    /**
     * The other member's id, opened by the profile and conversation screens.
     */
    @SerializedName("id")
    private String id;

    /**
     * Must be non-null: the search filter reads it with !!.
     */
    @SerializedName("name")
    private String name;

    /**
     * Must be non-null: the search filter reads it with !!.
     */
    @SerializedName("city")
    private String city;

    /**
     * File name under Application.memberPhotoUrl.
     */
    @SerializedName("image")
    private String image;

    /**
     * Shown instead of the city when not blank.
     */
    @SerializedName("last_message")
    private String lastMessage;

    /**
     * Must be present on data rows: the adapter reads it with !! and shows the badge above 0.
     */
    @SerializedName("unread_message_count")
    private Integer unreadMessageCount;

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
    public String getCity() {
        return city;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    @Nullable
    public String getLastMessage() {
        return lastMessage;
    }

    @Nullable
    public Integer getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
