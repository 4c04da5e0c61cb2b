/*
 * Handles the multipart response to sending a chat message. On a "success" status it plays the
 * send sound, parses "data" into a ChatConversationModel, places it at the top of arrayList and
 * scrolls there. On a failure it hides the keyboard and shows the server's "message" in a
 * snackbar. The progress bar is hidden for every response.
 */
package com.demo.datingapp.presentation.activity

import android.os.Handler
import android.view.View
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.model.ChatConversationModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.JsonObject

/**
 * @Role: all api MULTIPART response handled here
 *
 **/

fun ChatConversationActivity.handleMultiPartApiResponseResult(postResponseResource: Resource<JsonObject>) {
    mergeProgressbarBinding.progressbar.visibility = View.GONE

    AppDebugLog.print("getResponse in " + (postResponseResource as Resource.Success<JsonObject>).value["requestTag"].asString + " : " + (postResponseResource as Resource.Success<JsonObject>).value)
    if ((postResponseResource as Resource.Success<JsonObject>).value["requestTag"].asString == "SEND_CHAT_MESSAGE") {
        if ((postResponseResource as Resource.Success<JsonObject>).value["status"].asString.equals(
                "success", true
            )
        ) {
            AppDebugLog.print("Message sent")
            playMessegeSendSound()
            val obj = (postResponseResource as Resource.Success<JsonObject>).value["data"].asJsonObject
            // The new message goes in at index 0, the position the list scrolls to, so newest
            // messages stay first.
            arrayList.add(0, gson.fromJson(obj, ChatConversationModel::class.java))
            adapter!!.notifyDataSetChanged()
            // The scroll runs 100 ms later, after the notifyDataSetChanged call above.
            Handler().postDelayed({
                binding!!.rvChatConversation.scrollToPosition(0)
            },100)
        } else {
            Utility.hideSoftKeyboard(this)
            mergeProgressbarBinding.progressbar.snackbar((postResponseResource as Resource.Success<JsonObject>).value["message"].asString)
        }
    }
}
