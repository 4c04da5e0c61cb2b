/*
 * Handles successful responses for call start, decline and end, picking a branch by requestTag and
 * comparing status to success without regard to case.
 */
package com.demo.datingapp.twiliosetup.video

import android.os.Handler
import android.widget.Toast
import com.demo.datingapp.application.Application
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.JsonObject

internal fun VideoCallActivity.handleApiResponse(it: Resource.Success<JsonObject>) {
    // Every response must carry a string requestTag; tags not listed below are ignored.
    val TAG=it.value["requestTag"].asString
    AppDebugLog.print("getResponse in $TAG : ${it.value}")

    when(TAG){

        "INITIATE_CALL"->{
            if (!it.value["status"].asString.equals("success", ignoreCase = true)) {
                // Close the call screen shortly after a failed call start
                Handler().postDelayed({ finish() }, 500)
                // The toast shows at once, before the delayed finish runs.
                Toast.makeText(this, it.value["message"].asString, Toast.LENGTH_LONG).show()

            }
        }
        "DECLINE_CALL"->{
            if(it.value["status"].asString.equals("success",true)){
                // A failed decline leaves the busy flag unchanged.
                Application.setCallBusy(false)
            }
        }

        "END_CALL"->{
            if(it.value["status"].asString.equals("success",true)){
                Application.setCallBusy(false)
                // This branch does not disconnect the room; the GET_MY_PROFILE branch of
                // handleGetApiResponse disconnects it and closes the screen.
                getMyProfileRequest()
            } else {
                // The call still ends here when the server does not record it.
                room?.disconnect()
            }
        }



    }
}
