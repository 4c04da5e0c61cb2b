/*
 * Receives broadcasts and only logs the action; intent is force-unwrapped, so a null intent
 * throws.
 */
package com.demo.datingapp.twiliosetup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.demo.datingapp.utility.AppDebugLog

class CallBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent!!.action
        AppDebugLog.print("BS ACTION ::$action")
    }
}
