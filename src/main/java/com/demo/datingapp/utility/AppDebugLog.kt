/*
 * Logs debug messages to Logcat unless production debugging is on, and when file debugging is set
 * also appends each one, timestamped, to log.txt in the app's external-storage folder; write
 * failures only go to Logcat.
 */
package com.demo.datingapp.utility

import android.os.Environment
import android.util.Log
import com.demo.datingapp.common.AppConstants
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date

/**
 * Debug log: Logcat in development mode (AppConstants.PRODUCTION_DEBUG false), also appended to
 * a file in the app's folder of external storage when AppConstants.FILE_DEBUG is set.
 */
object AppDebugLog {

    private const val TAG = AppConstants.APP_FOLDER_NAME

    fun print(message: String?) {
        if (AppConstants.PRODUCTION_DEBUG) return
        // A null message is logged as the text "null".
        Log.d(TAG, message.toString())
        if (AppConstants.FILE_DEBUG) writeToFile(message.toString())
    }

    private fun writeToFile(message: String) {
        try {
            val folder = File(Environment.getExternalStorageDirectory(), AppConstants.APP_FOLDER_NAME)
            // Skips the write without logging when the folder is missing and cannot be created.
            if (!folder.isDirectory && !folder.mkdirs()) return
            // Append mode keeps earlier entries.
            FileWriter(File(folder, "log.txt"), true).use {
                it.append(AppConstants.fullDateTimeFormat.format(Date())).append(' ')
                    .append(message).append('\n')
            }
        } catch (e: IOException) {
            Log.d(TAG, "log file not written: " + e.localizedMessage)
        } catch (e: SecurityException) {
            Log.d(TAG, "log file not written: " + e.localizedMessage)
        }
    }
}
