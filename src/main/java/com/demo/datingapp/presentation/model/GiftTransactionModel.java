package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One received gift in the transaction history (GEL_GIFT_TRANSACTION_LIST).
 */
public class GiftTransactionModel {
    /**
     * Not from JSON: the list screens add an empty model with "loading" here as the
     * pagination row, and the adapters give that row the spinner view type.
     */
    private String loader;

    /**
     * The sender's name, shown as "Gift from {name}".
     */
    @SerializedName("name")
    private String name;

    /**
     * Shown as "+{amount}".
     */
    @SerializedName("amount")
    private String amount;

    /**
     * Must be "yyyy-MM-dd HH:mm:ss"; the adapter parses it without a fallback.
     */
    @SerializedName("created_at")
    private String createdAt;

    /**
     * Gift image file name under Application.giftUrl.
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
    public String getName() {
        return name;
    }

    @Nullable
    public String getAmount() {
        return amount;
    }

    @Nullable
    public String getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public String getImage() {
        return image;
    }
}
