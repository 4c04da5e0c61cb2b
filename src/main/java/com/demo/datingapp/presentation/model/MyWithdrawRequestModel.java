package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One withdraw or claimed-call request (GET_WITHDRAW_REQUEST_LIST,
 * GET_INCOMING_CALL_CLAIMED_REQUEST_LIST).
 */
public class MyWithdrawRequestModel {
    /**
     * Not from JSON: the list screens add an empty model with "loading" here as the
     * pagination row, and the adapters give that row the spinner view type.
     */
    private String loader;

    /**
     * Shown as "Request withdraw in your {redeemType}".
     */
    @SerializedName("redeem_type")
    private String redeemType;

    /**
     * A number as text; must be present (the adapter does amount!!.toFloat()).
     */
    @SerializedName("amount")
    private String amount;

    /**
     * "1" shows Accepted; anything else Pending.
     */
    @SerializedName("status")
    private String status;

    /**
     * Must be "yyyy-MM-dd HH:mm:ss".
     */
    @SerializedName("created_at")
    private String createdAt;

    /**
     * Blank shows N/A.
     */
    @SerializedName("transaction_id")
    private String transactionId;

    /**
     * Gift image file name under Application.giftUrl (withdraw list only).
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
    public String getRedeemType() {
        return redeemType;
    }

    @Nullable
    public String getAmount() {
        return amount;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    @Nullable
    public String getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public String getTransactionId() {
        return transactionId;
    }

    @Nullable
    public String getImage() {
        return image;
    }
}
