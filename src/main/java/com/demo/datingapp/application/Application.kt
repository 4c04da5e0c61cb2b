/*
 * Sets up process-wide services when the app starts and reports the signed-in member as online or
 * offline as the app moves between foreground and background. The companion object holds shared
 * mutable state that other code reads and writes through plain accessors: call flags, media URLs,
 * tokens and cached spinner, menu and response data. onCreate must assign the instance, context
 * and session before it registers the lifecycle callbacks, because those callbacks dereference the
 * session with !!. Status changes are posted as form requests through a single lazily created
 * Volley queue.
 */
package com.demo.datingapp.application

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.fcm.NotificationChannels
import com.demo.datingapp.presentation.model.CommonResponse
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.libraries.places.api.Places
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import org.json.JSONException
import org.json.JSONObject

@HiltAndroidApp(android.app.Application::class)
class Application : Hilt_Application() {

    companion object {
        /**
         * The getter is synchronized on the companion object; the setter is private, so only
         * onCreate assigns the instance.
         */
        @get:Synchronized
        var instance: android.app.Application? = null
            private set
        var appContext: Context? = null
            private set

        var currentChatUserId: String? = ""
        var isCallBusy:Boolean = false
        /**
         * The property isCallBusy already compiles to isCallBusy() and setCallBusy(Boolean) on the
         * JVM, so callBusy's setter and the two functions below get other JvmNames to avoid
         * signature clashes; all of them share one backing field.
         */
        @set:JvmName("assignCallBusy") var callBusy: Boolean get() = isCallBusy; set(busy) { isCallBusy = busy }
        @JvmName("callBusyNow") fun isCallBusy() = isCallBusy
        @JvmName("changeCallBusy") fun setCallBusy(busy: Boolean) { isCallBusy = busy }
        var isOneTimeShowPlan:Boolean = false
        var isCallBusyForNotification:Boolean = false
        /**
         * The property isCallBusyForNotification already produces setCallBusyForNotification, so
         * this setter is renamed to keep the JVM signatures apart.
         */
        @set:JvmName("assignCallBusyForNotification") var callBusyForNotification: Boolean get() = isCallBusyForNotification; set(busy) { isCallBusyForNotification = busy }
        var myProfileStarStr: String = ""
        var myProfileMoonSignStr: String = ""

        private var spinnerData:String?= null
        private var commonResponseData: CommonResponse? = null

        fun getSpinData(): String? {
            return spinnerData
        }

        fun setSpinData(spinData: String) {
            spinnerData = spinData
        }

        var commonResponse: CommonResponse?
            get() = commonResponseData
            set(data) { commonResponseData = data }

        var mediaBaseUrl: String = ""
        var memberPhotoUrl: String = ""
        var memberVideoUrl: String = ""
        var giftUrl: String = ""
        var chatAttachmentUrl: String = ""
        var headerTocken: String = ""
        var twillioTocken: String = ""
        /**
         * Renamed because twillioTocken's generated setter already has the signature
         * setTwillioTocken(String).
         */
        @JvmName("assignTwillioTocken") fun setTwillioTocken(tocken: String) { twillioTocken = tocken }
        private var diaplayWidth = 0
        private var displayHeight = 0
        private var menuArr: String = ""

        private var is_plan: Boolean = false

        var plan: Boolean
            get() = is_plan
            set(isPlan) { is_plan = isPlan }

        fun saveDrawerMenuArrayObject(menu: String) {

            menuArr = menu
        }

        fun getDrawerMenuArrayObject(): String {
            return menuArr
        }
        var displayWidth: Int = 0
    }

    private var session: SessionManager? = null
    // Number of started activities, used to detect foreground/background transitions
    private var activityReferences = 0
    private var isActivityChangingConfigurations = false
    // One queue for the whole process, created on first use
    val requestQueue by lazy { Volley.newRequestQueue(this) }

    override fun onCreate() {
        super.onCreate()

        instance = this
        appContext = applicationContext
        session = SessionManager(this)

        FirebaseApp.initializeApp(this)
        NotificationChannels().createNotificationChannels(this)
        if (!Places.isInitialized()) Places.initialize(
            applicationContext,
            getString(R.string.google_map_api_key)
        )
        setupActivityListener()

    }

    private fun setupActivityListener() {
        registerActivityLifecycleCallbacks(object :
            ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                AppDebugLog.print("in onActivityCreated")
            }

            override fun onActivityStarted(activity: Activity) {
                AppDebugLog.print("in onActivityStarted")
                // activityReferences counts started but not stopped activities, so the value 1
                // marks the first visible activity. During a rotation, the stopping activity sets
                // the changing flag and the count drops to 0 without sending "0". The recreated
                // activity then brings the count back to 1 while the flag is still true, so no "1"
                // is sent either.
                if (++activityReferences == 1 && !isActivityChangingConfigurations) {
                    // App enters foreground
                    if (session!!.isLoggedIn) {
                        AppDebugLog.print("App enters foreground")
                        statusChangeRequest("1")
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                AppDebugLog.print("in onActivityResumed")
            }

            override fun onActivityPaused(activity: Activity) {
                AppDebugLog.print("in onActivityPaused")
            }

            override fun onActivityStopped(activity: Activity) {
                // The flag is read before the decrement and is only refreshed here, so a start
                // that follows a configuration change still sees true.
                isActivityChangingConfigurations = activity.isChangingConfigurations
                if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                    // App enters background
                    AppDebugLog.print("App enters background")
                    statusChangeRequest("0")
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                AppDebugLog.print("in onActivitySaveInstanceState")
            }

            override fun onActivityDestroyed(activity: Activity) {
                AppDebugLog.print("in onActivityDestroyed")
            }
        })
    }

    private fun statusChangeRequest(status: String) {
        val queue = requestQueue
        // Posts form parameters to the fixed endpoint; the response and any error are only logged.
        val request = object : StringRequest(Request.Method.POST, "https://app.example/api/chat/online-offline-member",
            Response.Listener { response ->
                try {
                    // The body must be a JSON object with a "message" string. Parse failures are
                    // caught and printed, not rethrown.
                    val jsonObject = JSONObject(response)
                    AppDebugLog.print("user online or offline : " + jsonObject.getString("message"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener { e ->
                AppDebugLog.print("user online or offline error: " + e.localizedMessage)
            }) {
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Accept"] = "application/json"
                // Volley calls this when it sends the request, so the session's "KEY_TOCKEN" value
                // is read at send time rather than when the request is queued.
                headers["tocken"] = session!!.getUserData("KEY_TOCKEN")
                return headers
            }

            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                // The status is "1" for foreground and "0" for background, as passed by the
                // lifecycle callbacks.
                params["status"] = status

                return params
            }
        }
        queue.add(request)
    }
}
