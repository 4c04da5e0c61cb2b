/*
 * Gson fills this record of one incoming call with name, duration, credit and time, each a
 * nullable String that only Gson reflection can write.
 */
package com.demo.datingapp.presentation.model

import com.google.gson.annotations.SerializedName

class IncomingCallTransactionModel {
    var loader: String? =null

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("duration")
    var duration: String? = null
        private set

    @SerializedName("credit")
    var credit: String? = null
        private set

    @SerializedName("created_at")
    var createdAt: String? = null
        private set
}
