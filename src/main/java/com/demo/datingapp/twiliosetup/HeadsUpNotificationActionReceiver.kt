/*
 * Handles action intents from the incoming-call notification. onReceive reads the action key and
 * notification bundle, then lets performClickAction either open AudioCallActivity or
 * VideoCallActivity to answer, or decline the call. After that it closes system dialogs and stops
 * HeadsUpNotificationService. Declining stores the call type in the callType field and queues a
 * Volley POST whose getParams reads that field when the request runs. Both outcomes of that
 * request cancel all notifications, except when a success body is not JSON.
 */
package com.demo.datingapp.twiliosetup

import android.content.BroadcastReceiver

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.presentation.custom.MyCallRingTonePlayer
import com.demo.datingapp.twiliosetup.audio.AudioCallActivity
import com.demo.datingapp.twiliosetup.video.VideoCallActivity
import com.demo.datingapp.utility.AppDebugLog

import dagger.hilt.android.AndroidEntryPoint

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint(BroadcastReceiver::class)
class HeadsUpNotificationActionReceiver : Hilt_HeadsUpNotificationActionReceiver() {
    /**
     * Written only on the decline path and read later by the queued request's getParams, so it
     * must be set before declineCall runs.
     */
    var callType = ""

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt base onReceive performs injection, so it has to run first.
        super.onReceive(context, intent)
        if (intent != null && intent.extras != null) {
            val action = intent.getStringExtra("call_response_action_key")
            val bundle = intent.getBundleExtra("notification_bundle")
            if (action != null) {
                performClickAction(context, action, bundle)
            }
            // These steps run whether or not an action was present: they dismiss the notification
            // shade and stop HeadsUpNotificationService.
            val it = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            context!!.sendBroadcast(it)
            context.stopService(Intent(context, HeadsUpNotificationService::class.java))
        }
    }

    private fun performClickAction(context: Context?, action: String, data: Bundle?) {
        // data is force-unwrapped here, so a missing notification_bundle extra throws before any
        // branch runs.
        AppDebugLog.print("performClickAction : " + data!!["room_name"])
        AppDebugLog.print("performClickAction : " + data["caller_member_id"])
        AppDebugLog.print("performClickAction : " + data["caller_member_name"])
        AppDebugLog.print("performClickAction : " + data["caller_member_image"])

        // The answer branches pick the activity by type; data["type"] must exist or the !! throws,
        // and a type other than the two initiate values falls through to the cancel check.
        if (action == "call_receive_action" && data["type"]!! == "voice_call_initiate") {
            MyCallRingTonePlayer.getInstance().stop()
            try {
                val intent = Intent(context, AudioCallActivity::class.java)
                intent.putExtra("room_name", data["room_name"].toString())
                intent.putExtra("caller_member_id", data["caller_member_id"].toString())
                intent.putExtra("caller_member_name", data["caller_member_name"].toString())
                // Only the image is prefixed: for example, image a.jpg with prefix base/ becomes
                // base/a.jpg.
                intent.putExtra("caller_member_image", Application.memberPhotoUrl + data["caller_member_image"])
                intent.putExtra("isFromNotification", true)
                // NEW_TASK is required because a receiver's Context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context!!.startActivity(intent)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
            return
        }
        if (action == "call_receive_action" && data["type"]!! == "video_call_initiate") {
            MyCallRingTonePlayer.getInstance().stop()
            try {
                val intent = Intent(context, VideoCallActivity::class.java)
                intent.putExtra("room_name", data["room_name"].toString())
                intent.putExtra("caller_member_id", data["caller_member_id"].toString())
                intent.putExtra("caller_member_name", data["caller_member_name"].toString())
                intent.putExtra("caller_member_image", Application.memberPhotoUrl + data["caller_member_image"])
                intent.putExtra("isFromNotification", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context!!.startActivity(intent)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
            return
        }
        // Cancel needs no type match; it clears the busy flag and maps voice_call_initiate to 1
        // and any other type to 2.
        if (action == "call_cancel_action") {
            MyCallRingTonePlayer.getInstance().stop()
            Application.isCallBusy = false
            if (data["type"]!! == "voice_call_initiate") {
                callType = "1"
            } else {
                callType = "2"
            }
            AppDebugLog.print("call type : $callType")
            AppDebugLog.print("caller_member_id : " + data["caller_member_id"])
            // declineCall only queues the request, so the service stop and dialog close below
            // happen before the server answers.
            declineCall(data["caller_member_id"].toString(), context)

            context!!.stopService(Intent(context, HeadsUpNotificationService::class.java))
            context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
    }

    private fun declineCall(callerMemberId: String, context: Context?) {
        // The one queue that Application holds; the request completes after onReceive has returned.
        val queue = (context!!.applicationContext as Application).requestQueue

        // On success the body is parsed before cancelAll, so a non-JSON body skips cancelling; a
        // missing message key throws only after cancelAll.
        val listener = Response.Listener<String> { response ->
            try {
                val obj = JSONObject(response)
                val manager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.cancelAll()
                AppDebugLog.print("call decline from service : " + obj.getString("message"))

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // A network or HTTP error also cancels all notifications and logs the error text.
        val errorListener = Response.ErrorListener { error ->
            val manager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancelAll()
            AppDebugLog.print("call decline from service : " + error.localizedMessage)
        }

        //our custom volley request
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://dating.example/api/twillio/decline-call",
            listener, errorListener
        ) {
            // Headers are built when Volley dispatches the request; the tocken header carries the
            // stored KEY_TOCKEN session value.
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Accept"] = "application/json"
                headers["tocken"] = SessionManager(context!!).getUserData("KEY_TOCKEN")
                return headers
            }

            // These are sent as form parameters: type is 1 or 2 from callType, and member_id is
            // the caller's id.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["type"] = callType
                params["member_id"] = callerMemberId
                return params
            }
        }
        queue.add(stringRequest)
    }
}
