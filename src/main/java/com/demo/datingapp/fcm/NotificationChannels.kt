package com.demo.datingapp.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * The channels that the app's notifications are posted on: incoming calls ring on a channel of
 * their own, above chat and account messages.
 */
class NotificationChannels {

    companion object {
        const val CALL_CHANNEL_ID = "incoming_call"
        const val MESSAGE_CHANNEL_ID = "messages"
    }

    fun createNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(CALL_CHANNEL_ID, "Calls", NotificationManager.IMPORTANCE_HIGH)
        )
        manager.createNotificationChannel(
            NotificationChannel(MESSAGE_CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
}
