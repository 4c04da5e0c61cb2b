/*
 * Handles the profile response during a video call. An error with status_code 1001 opens the
 * session-expired screen, while success stores the profile in the session, disconnects any room
 * and finishes after a delay.
 */
package com.demo.datingapp.twiliosetup.video

import android.content.Intent
import android.os.Handler
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.SessionExpiredActivity
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.JsonObject

internal fun VideoCallActivity.handleGetApiResponse(it: Resource.Success<JsonObject>) {
    val TAG=it.value["requestTag"].asString
    AppDebugLog.print("getResponse in $TAG : ${it.value}")

    when(TAG){

        "GET_MY_PROFILE"->{
            // Both checks must hold. Since status cannot also be success, the save branch below
            // never runs after this redirect.
            if(it.value["status_code"].asString.equals("1001",true) && it.value["status"].asString.equals("error",true)){
                startActivity(Intent(this, SessionExpiredActivity::class.java))

            }
            if (it.value["status"].asString.equals("success", true)) {
                val data=it.value["data"].asJsonObject

                val value=gson.fromJson(data,
                   UserDataModel::class.java)
                session.storeUserDataModel(value)
                // The id and gender are also stored as separate string entries, alongside the full
                // model.
                session.storeUserData("key_user_id",data["id"].asString)
                session.storeUserData("KEY_GENDER",data["gender"].asString)
                if(room!=null){
                    room?.disconnect()
                }
                // Give the room time to disconnect before closing the screen
                Handler().postDelayed({ finish() }, 500)

            }

        }



    }
}
