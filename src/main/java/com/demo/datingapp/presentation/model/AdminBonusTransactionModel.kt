/*
 * Gson fills this admin bonus record from JSON; its four annotated fields have private setters, so
 * only Gson's reflection writes them.
 */
package com.demo.datingapp.presentation.model

import com.google.gson.annotations.SerializedName

class AdminBonusTransactionModel {
    var loader: String? =null

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("created_at")
    var createdAt: String? = null
        private set
}
