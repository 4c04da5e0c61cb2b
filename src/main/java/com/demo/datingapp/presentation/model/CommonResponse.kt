/*
 * Gson target for shared app settings, including nested photo URL paths and a force-update flag;
 * private setters leave Gson's reflection as the only writer.
 */
package com.demo.datingapp.presentation.model

import com.google.gson.annotations.SerializedName

class CommonResponse {
    @SerializedName("photoUrl")
    var photoUrl: CommonResponsePhotoUrl? = null
        private set

    @SerializedName("mediaBaseUrl")
    var mediaBaseUrl: String? = null
        private set

    @SerializedName("memberPhotoUploadLimit")
    var memberPhotoUploadLimit: String? = null
        private set

    /**
     * Missing keys leave these Booleans false rather than null.
     */
    @SerializedName("online_status_topic")
    var onlineStatusTopic = false
        private set

    @SerializedName("call_topic_prefix")
    var callTopicPrefix: String? = null
        private set

    @SerializedName("force_update")
    var isForceUpdate = false
        private set
}
