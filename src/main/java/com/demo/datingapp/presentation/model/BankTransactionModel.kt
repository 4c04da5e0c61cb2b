/*
 * Gson-bound bank transaction row; every field is a nullable String, so plan coin and amount need
 * parsing before arithmetic.
 */
package com.demo.datingapp.presentation.model

import com.google.gson.annotations.SerializedName

class BankTransactionModel {
    var loader: String? =null

    @SerializedName("plan_coin")
    var planCoin: String? = null

    @SerializedName("plan_amount")
    var planAmount: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null
}
