/*
 * Handles the response to a GET request whose "requestTag" is "GENERATE_TWILLIO_TOCKEN". On a
 * "success" status it takes "token" from the "data" object and stores it in two places, the
 * Application and the activity's session. Any other tag or status does nothing.
 */
package com.demo.datingapp.presentation.activity

import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.JsonObject

/**
 * @Role: all api GET response handled here
 *
 **/

fun handleGetApiResponseResult(getResponseResource: Resource<JsonObject>,activity: ChatConversationActivity) {
    AppDebugLog.print("getResponse in " + (getResponseResource as Resource.Success<JsonObject>).value["requestTag"].asString + " : " + (getResponseResource as Resource.Success<JsonObject>).value)
    if ((getResponseResource as Resource.Success<JsonObject>).value["requestTag"].asString == "GENERATE_TWILLIO_TOCKEN") {
        if ((getResponseResource as Resource.Success<JsonObject>).value["status"].asString.equals(
                "success", true
            )
        ) {
            val obj = (getResponseResource as Resource.Success<JsonObject>).value["data"].asJsonObject
            Application.setTwillioTocken(obj["token"].asString)
            // The same token is written under the SessionManager.TWILLIO_TOCKEN key, so it is kept
            // in the session as well as in Application.
            activity.session.setTwillioTocken(SessionManager.TWILLIO_TOCKEN, obj["token"].asString)
        }
    }
}
