package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One notification (GEL_NOTIFICATION_LIST).
 */
public class NotificationModel {
    /**
     * Not from JSON: the list screens add an empty model with "loading" here as the
     * pagination row, and the adapters give that row the spinner view type.
     */
    private String loader;

    @SerializedName("message")
    private String message;

    /**
     * "1" when read (shown grey).
     */
    @SerializedName("is_read")
    private String isRead;

    /**
     * Must be "yyyy-MM-dd HH:mm:ss".
     */
    @SerializedName("created_at")
    private String createdAt;

    /**
     * File name under Application.memberPhotoUrl.
     */
    @SerializedName("image")
    private String image;

    /**
     * What the notification is about; "credit_buy_coin" and "credit_from_admin" show
     * the coin icon instead of a photo.
     */
    @SerializedName("action")
    private String action;

    @Nullable
    public String getLoader() {
        return loader;
    }

    public void setLoader(String loader) {
        this.loader = loader;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getIsRead() {
        return isRead;
    }

    @Nullable
    public String getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    @Nullable
    public String getAction() {
        return action;
    }
}
