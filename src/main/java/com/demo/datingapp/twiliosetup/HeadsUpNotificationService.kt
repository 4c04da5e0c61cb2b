package com.demo.datingapp.twiliosetup

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.presentation.activity.IncomingVideoCallActivity
import com.demo.datingapp.presentation.activity.IncomingVoiceCallActivity
import com.demo.datingapp.fcm.NotificationChannels
import com.demo.datingapp.presentation.custom.MyCallRingTonePlayer
import com.demo.datingapp.utility.AppDebugLog

/**
 * Keeps the heads-up "incoming call" notification up while a call rings, as a foreground service on
 * the call channel (NotificationChannels.CALL_CHANNEL_ID).
 *
 * Started by the push handler (fcm.MyFirebaseMessagingService) with the call's data as a Bundle under AppConstants.FCM_DATA_KEY:
 * `room_name`, `caller_member_id`, `caller_member_name`, `caller_member_image` and `type`
 * ("voice_call_initiate" or "video_call_initiate"), e.g.
 * `ContextCompat.startForegroundService(context, Intent(context, HeadsUpNotificationService::class.java).putExtra(AppConstants.FCM_DATA_KEY, bundle))`.
 *
 * The notification's Accept and Decline actions are broadcasts to HeadsUpNotificationActionReceiver
 * with `call_response_action_key` = call_receive_action / call_cancel_action and that same Bundle as
 * `notification_bundle`; the receiver opens the call screen or declines on the server, then stops
 * this service. A call left unanswered for 30 seconds is declined through the same receiver, as the
 * incoming-call screens do. The caller hanging up first (local broadcast AppConstants.CALL_DECLINE)
 * just stops the service.
 *
 * The ringtone itself is MyCallRingTonePlayer, which the receiver and the incoming-call screens
 * stop; the service stops it as well whenever it ends, so no path leaves it ringing.
 */
class HeadsUpNotificationService : Service() {

    private var callData: Bundle? = null
    private val handler = Handler(Looper.getMainLooper())
    private val unansweredRunnable = Runnable { declineUnansweredCall() }
    private var isCallerDeclineRegistered = false

    private val callerDeclineReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppDebugLog.print("Call ended by the caller before it was answered")
            Application.isCallBusy = false
            stopSelf()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val data = intent?.getBundleExtra(AppConstants.FCM_DATA_KEY)
        AppDebugLog.print("HeadsUpNotificationService call data : $data")

        // startForeground must follow startForegroundService even when there is nothing to show,
        // or the system treats the service as failed.
        ServiceCompat.startForeground(
            this,
            NOTIFICATION_ID,
            buildNotification(data ?: Bundle()),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL else 0
        )
        if (data == null) {
            stopSelf()
            return START_NOT_STICKY
        }

        // A newer call replaces the one shown, and its timeout starts again.
        callData = data
        handler.removeCallbacks(unansweredRunnable)
        handler.postDelayed(unansweredRunnable, UNANSWERED_TIMEOUT_MS)

        if (!isCallerDeclineRegistered) {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(callerDeclineReceiver, IntentFilter(AppConstants.CALL_DECLINE))
            isCallerDeclineRegistered = true
        }
        // A ringing call is not restarted if the process dies.
        return START_NOT_STICKY
    }

    private fun buildNotification(data: Bundle): Notification {
        val isVideo = data.getString("type") == "video_call_initiate"
        val callerName = data.getString("caller_member_name").orEmpty()

        return NotificationCompat.Builder(this, NotificationChannels.CALL_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(callerName)
            .setContentText(if (isVideo) "Incoming video call" else "Incoming voice call")
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setAutoCancel(false)
            .setFullScreenIntent(fullScreenIntent(data, isVideo), true)
            .addAction(
                android.R.drawable.ic_menu_close_clear_cancel,
                "Decline",
                actionIntent(AppConstants.CALL_CANCEL_ACTION, data, REQUEST_CODE_DECLINE)
            )
            .addAction(
                android.R.drawable.sym_call_incoming,
                "Accept",
                actionIntent(AppConstants.CALL_RECEIVE_ACTION, data, REQUEST_CODE_ACCEPT)
            )
            .build()
    }

    /**
     * The full-screen ringing screen (accept, reject, 30-second timeout), which the system opens
     * instead of the heads-up when the device is locked.
     */
    private fun fullScreenIntent(data: Bundle, isVideo: Boolean): PendingIntent {
        val screen = if (isVideo) IncomingVideoCallActivity::class.java else IncomingVoiceCallActivity::class.java
        val intent = Intent(this, screen).putExtras(data).putExtra("isFromNotification", true)
            .putExtra(AppConstants.KEY_NOTIFICATION_TYPE, data.getString("type"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(
            this,
            REQUEST_CODE_FULL_SCREEN,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * The two actions need their own request codes: PendingIntents that differ only in extras
     * would otherwise be one and the same.
     */
    private fun actionIntent(action: String, data: Bundle, requestCode: Int): PendingIntent {
        val intent = Intent(this, HeadsUpNotificationActionReceiver::class.java)
        intent.putExtra(AppConstants.CALL_RESPONSE_ACTION_KEY, action)
        intent.putExtra("notification_bundle", data)
        return PendingIntent.getBroadcast(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Unanswered: declined on the server through the receiver's Decline path, which also stops
     * this service. A call no longer ringing is left alone.
     */
    private fun declineUnansweredCall() {
        // Accept or Reject on the full-screen ringing screen clears the busy flag without
        // stopping this service.
        val data = callData?.takeIf { Application.isCallBusy } ?: run {
            stopSelf()
            return
        }
        AppDebugLog.print("Incoming call unanswered, declining")
        val intent = Intent(this, HeadsUpNotificationActionReceiver::class.java)
        intent.putExtra(AppConstants.CALL_RESPONSE_ACTION_KEY, AppConstants.CALL_CANCEL_ACTION)
        intent.putExtra("notification_bundle", data)
        sendBroadcast(intent)
    }

    override fun onDestroy() {
        handler.removeCallbacks(unansweredRunnable)
        if (isCallerDeclineRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(callerDeclineReceiver)
            isCallerDeclineRegistered = false
        }
        MyCallRingTonePlayer.getInstance().stop()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    private companion object {
        const val NOTIFICATION_ID = 1201
        const val REQUEST_CODE_ACCEPT = 1
        const val REQUEST_CODE_DECLINE = 2
        const val REQUEST_CODE_FULL_SCREEN = 3
        const val UNANSWERED_TIMEOUT_MS = 30_000L
    }
}
