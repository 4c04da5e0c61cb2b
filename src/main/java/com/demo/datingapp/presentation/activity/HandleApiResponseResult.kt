/*
 * Handles a JSON response for the chat screen, choosing the branch by its "requestTag" field and
 * updating the activity's shared arrayList and adapter to match. Sending a message, opening a
 * conversation and loading an older page each check "status" for "success" first. Every successful
 * path ends by posting a refresh that scrolls the list to position 0. Each read casts the resource
 * to Resource.Success, so only a successful result may be passed in.
 */
package com.demo.datingapp.presentation.activity

import android.os.Handler
import android.view.View
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.model.ChatConversationModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonObject

/**
 * @Role: api response handled here
 *
 **/

fun ChatConversationActivity.handleApiResponseResult(getResponseResource: Resource<JsonObject>) {
    // These run before any tag check, so the progress bar is hidden and the recorder shown for
    // every response, even a failed or unknown one.
    mergeProgressbarBinding.progressbar.visibility = View.GONE
    binding!!.recordView.visibility = View.VISIBLE

    AppDebugLog.print("getResponse in " + (getResponseResource as Resource.Success<JsonObject>).value["requestTag"].asString + " : " + (getResponseResource as Resource.Success<JsonObject>).value)
    // A tag other than the three below, or a non-success status under the last two, leaves the
    // list unchanged.
    when ((getResponseResource as Resource.Success<JsonObject>).value["requestTag"].asString) {
        "SEND_CHAT_MESSAGE" -> {
            if ((getResponseResource as Resource.Success<JsonObject>).value["status"].asString.equals(
                    "success", true
                )
            ) {
                AppDebugLog.print("Message sent")
                val handler = Handler()
                // The refresh and scroll are queued on the handler's looper and run 200 ms later,
                // not at once.
                handler.postDelayed({
                    adapter!!.notifyDataSetChanged()
                    binding!!.rvChatConversation.scrollToPosition(0)
                },200)

            } else {
                Utility.hideSoftKeyboard(this)
                mergeProgressbarBinding.progressbar.snackbar(
                    (getResponseResource as Resource.Success<JsonObject>).value["message"].asString
                )

                // On a rejected send, the entry at index 0 is removed from the list before the
                // adapter refreshes.
                arrayList.removeAt(0)
                adapter!!.notifyDataSetChanged()
            }
        }

        "CREATE_CONVERSATION_AND_GET_MESSAGE_LIST" -> {
            if ((getResponseResource as Resource.Success<JsonObject>).value["status"].asString.equals(
                    "success", true
                )
            ) {
                val data = (getResponseResource as Resource.Success<JsonObject>).value["data"].asJsonObject
                // The conversation id is kept on the activity; the message list is appended after
                // any entries already in arrayList.
                conversationId = data["conversation_id"].asString
                val arrayData = data["message_list"].asJsonArray
                val messageListType = object : TypeToken<List<ChatConversationModel>>() {}.type
                // The cast to ArrayList works because Gson builds an ArrayList when asked for a
                // List type.
                val messageList = gson.fromJson<List<ChatConversationModel>>(
                    arrayData,
                    messageListType
                ) as ArrayList<ChatConversationModel>

                arrayList.addAll(messageList)
                adapter!!.notifyDataChanged()

                // With 11 or more messages the other user's info panel and toolbar title are
                // hidden and the photo-with-name toolbar is shown; with 10 or fewer it is the
                // other way round.
                if (messageList.size>10){
                    binding!!.layoutOtherUserInfo.visibility = View.GONE
                    mergeToolbarBinding.layoutToolbarTitle.visibility = View.GONE
                    mergeToolbarBinding.layoutToolbarPhotoWithName.visibility = View.VISIBLE
                }else{
                    binding!!.layoutOtherUserInfo.visibility = View.VISIBLE
                    mergeToolbarBinding.layoutToolbarTitle.visibility = View.VISIBLE
                    mergeToolbarBinding.layoutToolbarPhotoWithName.visibility = View.GONE
                }

                val handler = Handler()
                handler.postDelayed({
                    adapter!!.notifyDataSetChanged()
                    binding!!.rvChatConversation.scrollToPosition(0)
                },200)
                AppDebugLog.print("set bottom 1")
            }

        }

        "GET_MORE_MESSAGE_LIST" -> {
            if ((getResponseResource as Resource.Success<JsonObject>).value["status"].asString.equals(
                    "success", true
                )
            ) {
                val arrayData = (getResponseResource as Resource.Success<JsonObject>).value["data"].asJsonArray
                val messageListType = object : TypeToken<List<ChatConversationModel>>() {}.type
                val messageList =
                    gson.fromJson<List<ChatConversationModel>>(arrayData, messageListType)

                // The page replaces the list's last entry. With 20 entries and a page of 5, the
                // list becomes 19 + 5 = 24.
                if (messageList.size > 0 && arrayList.size>0) {
                    arrayList.removeAt(arrayList.size - 1)
                    arrayList.addAll(messageList)
                    adapter!!.notifyDataChanged()
                }

                // This is reached only when the list was empty before this response, since the
                // branch above leaves it non-empty.
                if (arrayList.size == 0) {
                    arrayList.addAll(messageList)
                    adapter!!.notifyDataChanged()
                    AppDebugLog.print("list size : " + arrayList.size)
                }

                // An empty page stops further loading and drops the last entry, so 20 entries
                // become 19.
                if (messageList.size == 0 && arrayList.size>0) {
                    adapter!!.setMoreDataAvailable(false)
                    arrayList.removeAt(arrayList.size - 1)
                    adapter!!.notifyDataChanged()
                }
                val handler = Handler()
                handler.postDelayed({
                    adapter!!.notifyDataSetChanged()
                    binding!!.rvChatConversation.scrollToPosition(0)
                },200)
                AppDebugLog.print("set bottom 2")
            }
        }
    }
}
