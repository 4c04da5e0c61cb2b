/*
 * Gson maps one member's profile and account JSON into this class, covering identity, call
 * pricing, location, privacy settings and social counters. Every setter is private, so values
 * arrive only through Gson's field reflection and stay fixed for Kotlin callers. Missing keys
 * leave a field null; no defaults are supplied.
 */
package com.demo.datingapp.presentation.model

import com.google.gson.annotations.SerializedName

class UserDataModel {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("email")
    var email: String? = null
        private set

    @SerializedName("country_code")
    var countryCode: String? = null
        private set

    @SerializedName("mobile")
    var mobile: String? = null
        private set

    @SerializedName("password")
    var password: String? = null
        private set

    @SerializedName("status")
    var status: String? = null
        private set

    @SerializedName("tocken")
    var tocken: String? = null
        private set

    @SerializedName("login_at")
    var loginAt: String? = null
        private set

    /**
     * Per-minute coin rates and the amount per coin arrive as Strings; convert them before any
     * billing arithmetic, and expect null when a key is absent.
     */
    @SerializedName("voice_call_coin_per_min")
    var voiceCallCoinPerMin: String? = null
        private set

    @SerializedName("video_call_coin_per_min")
    var videoCallCoinPerMin: String? = null
        private set

    @SerializedName("amount_per_coin")
    var amountPerCoin: String? = null
        private set

    @SerializedName("incoming_credit_coin")
    var incomingCreditCoin: String? = null
        private set

    @SerializedName("claim_max_credit_coin")
    var claimMaxCreditCoin: String? = null
        private set

    /**
     * The duration in seconds is also a String, so parse it before any numeric use.
     */
    @SerializedName("out_going_call_duration_second")
    var outGoingCallDurationSecond: String? = null
        private set

    /**
     * Latitude and longitude are Strings, not Double, so map code must parse them and handle null
     * or malformed values.
     */
    @SerializedName("latitude")
    var latitude: String? = null
        private set

    @SerializedName("longitude")
    var longitude: String? = null
        private set

    @SerializedName("address")
    var address: String? = null
        private set

    @SerializedName("updated_at")
    var updatedAt: String? = null
        private set

    @SerializedName("created_at")
    var createdAt: String? = null
        private set

    /**
     * isDeleted is a String despite its flag-like name; compare it against the server's exact
     * text.
     */
    @SerializedName("is_deleted")
    var isDeleted: String? = null
        private set

    @SerializedName("credit")
    var credit: String? = null
        private set

    @SerializedName("image")
    var image: String? = null
        private set

    @SerializedName("age")
    var age: String? = null
        private set

    @SerializedName("city")
    var city: String? = null
        private set

    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null
        private set

    @SerializedName("gender")
    var gender: String? = null
        private set

    @SerializedName("about_us")
    var aboutUs: String? = null
        private set

    @SerializedName("message_privacy")
    var messagePrivacy: String? = null
        private set

    @SerializedName("call_privacy")
    var callPrivacy: String? = null
        private set

    /**
     * From here down the counters are Int?, unlike the String fields above; Gson rejects a
     * non-numeric value for them with a parse error.
     */
    @SerializedName("unread_message_count")
    var unreadMessageCount: Int? = null
        private set

    @SerializedName("notification_count")
    var notificationCount: Int? = null
        private set

    /**
     * isLike and isFriend are numbers rather than Booleans, so callers test their integer value.
     */
    @SerializedName("is_like")
    var isLike: Int? = null
        private set

    @SerializedName("like_count")
    var likeCount: Int? = null
        private set

    @SerializedName("is_friend")
    var isFriend: Int? = null
        private set

    @SerializedName("friend_count")
    var friendCount: Int? = null
        private set
}
