/*
 * Nested inside CommonResponse.photoUrl, this holds URL values for member photos, videos, chat
 * attachments and gifts; Gson fills them and Kotlin code can only read them.
 */
package com.demo.datingapp.presentation.model

import com.google.gson.annotations.SerializedName

class CommonResponsePhotoUrl {
    @SerializedName("memberPhotoUrl")
    var memberPhotoUrl: String? = null
        private set

    @SerializedName("memberVideoUrl")
    var memberVideoUrl: String? = null
        private set

    @SerializedName("chatAttachment")
    var chatAttachmentUrl: String? = null
        private set

    @SerializedName("giftUrl")
    var giftUrl: String? = null
        private set
}
