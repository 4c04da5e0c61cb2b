package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One gift I received (GET_MY_GIFT_LIST).
 */
public class MyGiftsModel {
    /**
     * Not from JSON: the list screens add an empty model with "loading" here as the
     * pagination row, and the adapters give that row the spinner view type.
     */
    private String loader;

    /**
     * Passed to the redeem dialog, which sends it as id.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * File name under Application.giftUrl.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("amount")
    private String amount;

    /**
     * "0" redeemable, "1" already redeemed, "2" withdrawal pending.
     */
    @SerializedName("status")
    private String status;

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
    public String getAmount() {
        return amount;
    }

    @Nullable
    public String getStatus() {
        return status;
    }
}
