/*
 * Extension helpers shared by screens. They start an activity as the root of a fresh task, read
 * the app's version name, toggle a view's visibility and enabled state, and report API failures.
 * handleApiError sends a Resource.Failure through View.snackbar, either as a connection message
 * with an optional Retry action or as the error body text, so the fragment must have a view.
 */
package com.demo.datingapp.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.material.snackbar.Snackbar

fun <A : Activity> Activity.startNewActivity(activity: Class<A>){
    Intent(this, activity).also{
        // Clearing the task finishes the existing activities, so pressing Back in the new activity
        // leaves the app instead of returning to the caller.
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(it)
    }
}

fun getAppVersionName(context: Context): String? {
    var appVersionName: String? = ""
    try {
        appVersionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        AppDebugLog.print("Exception In getAppVersionName : " + e.localizedMessage)
    }
    return appVersionName
}

fun View.visible(isVisible : Boolean){
    visibility = if(isVisible) View.VISIBLE else View.GONE
}

fun ConstraintLayout.visible(isVisible : Boolean){
    visibility = if(isVisible) View.VISIBLE else View.GONE
}

fun View.enable(enabled: Boolean) {
    isEnabled = enabled
    // Half opacity is the only visual sign that a view is disabled, and enable(true) restores full
    // opacity.
    alpha = if (enabled) 1f else 0.5f
}

fun Fragment.handleApiError(failure: Resource.Failure, retry: (() -> Unit)? = null) {
    if (failure.isNetworkError)
        requireView().snackbar("Please check your internet connection", retry)
    else{
        // When errorBody is null, calling toString() on the null gives the text "null", and that
        // text is what the snackbar shows.
        val error = failure.errorBody?.string().toString()
        requireView().snackbar(error)
    }
}

fun View.snackbar(message: String, action: (() -> Unit)? = null) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    action?.let {
        // The Retry action is added only when a callback is passed. Tapping it dismisses the
        // snackbar and runs the callback.
        snackbar.setAction("Retry") { _ ->
            it()
        }
    }
    snackbar.show()
}

fun snackbar(view: View, message: String) = view.snackbar(message)
