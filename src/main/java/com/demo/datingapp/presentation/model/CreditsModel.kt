/*
 * Gson-bound credit plan record; all five annotated fields are publicly settable nullable Strings,
 * and loader has no annotation, so Gson maps it by its own name.
 */
package com.demo.datingapp.presentation.model

import com.google.gson.annotations.SerializedName

class CreditsModel {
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
