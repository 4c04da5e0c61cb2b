/*
 * Reports whether the device has a connected active network, through the application context Hilt
 * injects.
 */
package com.demo.datingapp.common

import android.content.Context
import android.net.ConnectivityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NetworkHelper @Inject constructor(@ApplicationContext private val context: Context) {

    fun isNetworkConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as not connected.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
