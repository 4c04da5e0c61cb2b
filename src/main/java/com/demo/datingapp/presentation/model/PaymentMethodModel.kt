/*
 * Same JSON shape as CreditsModel, field for field, with public setters; Gson fills it, and
 * callers must parse the coin and amount strings themselves.
 */
package com.demo.datingapp.presentation.model

import com.google.gson.annotations.SerializedName

class PaymentMethodModel {
    var loader: String? =null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("plan_type")
    var planType: String? = null

    @SerializedName("plan_coin")
    var planCoin: String? = null

    @SerializedName("plan_amount")
    var planAmount: String? = null

    @SerializedName("in_app_product_id")
    var inAppProductId: String? = null
}
