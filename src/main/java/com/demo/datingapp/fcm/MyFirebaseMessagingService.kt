package com.demo.datingapp.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.presentation.activity.ChatConversationActivity
import com.demo.datingapp.presentation.custom.MyCallRingTonePlayer
import com.demo.datingapp.twiliosetup.HeadsUpNotificationActionReceiver
import com.demo.datingapp.twiliosetup.HeadsUpNotificationService
import com.demo.datingapp.utility.AppDebugLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The app's push receiver. The backend sends data messages (to the member's device token and
 * call topic, and to the online-status topic); each is handed by its "type" to what waits for it:
 * - "voice_call_initiate" / "video_call_initiate" (room_name, caller_member_id, caller_member_name,
 *   caller_member_image): rings (MyCallRingTonePlayer) with the heads-up call notification of
 *   HeadsUpNotificationService; while already on a call the caller is declined instead.
 * - "call_decline": the other side declined or hung up; the local broadcast AppConstants.CALL_DECLINE
 *   ends the call or ringing screen.
 * - "new_message" (the message's fields, its message_type as chat_message_type since FCM reserves
 *   that key, chat_date, sender_member_name): AppConstants.NEW_MESSAGE_LIST_UPDATE
 *   for the chat list, dashboard and people tabs; the open conversation with that member gets
 *   AppConstants.CONVERSATION_LIST_UPDATE, otherwise a notification opens the conversation.
 * - "online_status": AppConstants.STATUS_UPDATE for the member lists.
 * - "credit_from_admin": AppConstants.CREDIT_FROM_ADMIN and a notification.
 * A new token is stored where login reads it (SessionManager fcmTokenID).
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        AppDebugLog.print("New FCM token")
        SessionManager(this).setFCMID(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        AppDebugLog.print("Push received : $data")
        when (data["type"]) {
            "voice_call_initiate", "video_call_initiate" -> incomingCall(data)
            "call_decline" -> broadcast(Intent(AppConstants.CALL_DECLINE))
            "new_message" -> newMessage(data)
            "online_status" -> broadcast(Intent(AppConstants.STATUS_UPDATE))
            "credit_from_admin" -> {
                broadcast(Intent(AppConstants.CREDIT_FROM_ADMIN))
                notify(data["message"].orEmpty(), null)
            }
        }
    }

    private fun broadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun incomingCall(data: Map<String, String>) {
        val bundle = Bundle()
        data.forEach { (key, value) -> bundle.putString(key, value) }
        if (Application.isCallBusyForNotification) {
            // Already on a call: the caller is declined, as the notification's Decline does.
            sendBroadcast(
                Intent(this, HeadsUpNotificationActionReceiver::class.java)
                    .putExtra(AppConstants.CALL_RESPONSE_ACTION_KEY, AppConstants.CALL_CANCEL_ACTION)
                    .putExtra("notification_bundle", bundle)
            )
            return
        }
        // A ringing call makes the member busy until it is answered, declined or cancelled.
        Application.isCallBusy = true
        MyCallRingTonePlayer.getInstance().play(this)
        ContextCompat.startForegroundService(
            this,
            Intent(this, HeadsUpNotificationService::class.java).putExtra(AppConstants.FCM_DATA_KEY, bundle)
        )
    }

    private fun newMessage(data: Map<String, String>) {
        broadcast(Intent(AppConstants.NEW_MESSAGE_LIST_UPDATE))
        val sender = data["sender_member_id"]
        if (sender == Application.currentChatUserId) {
            broadcast(
                Intent(AppConstants.CONVERSATION_LIST_UPDATE)
                    .putExtra("sender_member_id", sender)
                    .putExtra("receiver_member_id", data["receiver_member_id"])
                    .putExtra("attachment", data["attachment"])
                    .putExtra("conversation_id", data["conversation_id"])
                    .putExtra("is_receiver", true)
                    .putExtra("is_sender", false)
                    .putExtra("message_type", data["chat_message_type"])
                    .putExtra("message", data["message"])
                    .putExtra("chat_date", data["chat_date"])
            )
            return
        }
        val text = when (data["chat_message_type"]) {
            "2" -> "Photo"
            "3" -> "Voice note"
            else -> data["message"].orEmpty()
        }
        val open = Intent(this, ChatConversationActivity::class.java)
            .putExtra("member_id", sender)
            .putExtra("name", data["sender_member_name"])
            .putExtra("photo_url", Application.memberPhotoUrl + data["sender_member_image"].orEmpty())
            .putExtra("is_from", "notification")
            .putExtra("isFromNotification", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notify(data["sender_member_name"].orEmpty() + ": " + text, open)
    }

    private fun notify(text: String, open: Intent?) {
        val builder = NotificationCompat.Builder(this, NotificationChannels.MESSAGE_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_bell)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(text)
            .setAutoCancel(true)
        if (open != null) {
            builder.setContentIntent(
                PendingIntent.getActivity(
                    this, text.hashCode(), open,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(System.currentTimeMillis().toInt(), builder.build())
    }
}
