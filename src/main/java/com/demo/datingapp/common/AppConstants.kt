/*
 * Holds app-wide constants in a companion object, so callers read them as AppConstants.NAME
 * without an instance: server endpoints, broadcast action names, intent and preference keys, size
 * and paging limits, and shared date formatters. Each endpoint URL is built at compile time by
 * joining BASE_URL with a path, so changing BASE_URL moves all of them together. Each formatter is
 * one shared SimpleDateFormat instance fixed to Locale.ENGLISH, so month names, day names and
 * AM/PM markers stay the same whatever the device language is.
 */
package com.demo.datingapp.common

import java.text.SimpleDateFormat
import java.util.Locale

class AppConstants {
    companion object {
        //FILE MANAGEMENT
        const val APP_FOLDER_NAME = "DemoDatingApp"

        /**
         * Each endpoint below starts with this value and appends a path that has no leading slash.
         * This value must therefore keep its trailing slash, or the two parts run together.
         */
        const val BASE_URL                  = "https://app-server.example/api/"

        const val NULL_STRING = ""
        const val NA_STRING = "N/A"
        const val USER_AGENT = "NI-AOS"
        const val APP_FILE_PROVIDER = ".fileprovider"
        const val DIR_NAME = "DemoDatingApp"
        const val IMAGE_DIR_NAME = "Images"
        const val MAX_IMAGE_SIZE = 3 //Size in MB
        const val MAX_VIDEO_SIZE = 10 //Size in MB

        //API ERROR TYPE
        const val ERR_NETWORK_CODE = 1000
        /**
         * These two codes lie outside the HTTP status range, while the next one reuses the HTTP
         * not-found status. Code that receives an error can therefore tell app-level failures from
         * server responses.
         */
        const val ERR_AUTH_CODE = 1002
        const val ERR_PAGE_NOT_FOUND_CODE = 404

        const val LAZY_LOADING_LIMIT    = 10

        //App Broadcast
        const val STATUS_UPDATE = "com.demo.datingapp.user.update.status" //Chat plus Online Offline local broadcast
        /**
         * Broadcast senders and receivers must use these strings exactly. The next two are plain
         * vals, not const, so they cannot appear where a compile-time constant is required, such
         * as an annotation argument.
         */
        val CONVERSATION_LIST_UPDATE = "com.demo.datingapp.user.update.conversationlist"
        val NEW_MESSAGE_LIST_UPDATE = "com.demo.datingapp.user.update.newmessage"
        const val MESSAGE_LIST_UPDATE = "com.demo.datingapp.user.update.messagelist"
        const val CREDIT_FROM_ADMIN = "com.demo.datingapp.user.update.creditfromadmin"
        const val OPEN_CALL_SCREEN = "com.demo.datingapp.user.call.screen"
        const val CALL_DECLINE = "com.demo.datingapp.user.call.decline"



        //DateFormatting
        val serverDateTimeFormat = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH)
        /**
         * The pattern hh is the 12-hour clock and relies on the a marker to tell morning from
         * afternoon, so 14:05 renders as 02:05 PM.
         */
        val dateFormatWithTime = SimpleDateFormat("EEE MMMM dd,yyyy hh:mm a", Locale.ENGLISH)
        val serverBirthDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val fullDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
        /**
         * The pattern yyyyMMdd_HHmmss yields a 15-character stamp with no spaces, slashes or
         * colons, so it can sit inside a file name. It uses the 24-hour HH, so stamps sort in time
         * order within a day.
         */
        val captureImgDateTimeFormat =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
        val fullDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        /**
         * This has the same pattern as serverDateTimeFormat but is a separate instance.
         */
        val dateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH)
        val filterDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

         val dayWithDateFormat = SimpleDateFormat("EEEE dd/MM/yyyy", Locale.ENGLISH)
        /**
         * Unlike its neighbours, this is a pattern string rather than a formatter instance, which
         * lets it be a compile-time constant.
         */
        const val GSONDateTimeFormat = "MMM dd, yyyy hh:mm:ss a"
        val notificationDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        val notificationTimeFormat = SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH)
        val notificationDayFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)

        //notification
        const val KEY_NOTIFICATION_TYPE = "notificationType"
        const val KEY_IS_FROM_NOTIFICATION = "isFromNotification"

        //APP DEBUG CONSTANTS
        const val FILE_DEBUG = true  //True: Write file log to root file
        const val PRODUCTION_DEBUG = false //False: Development Mode Set | True : Production mode set

        //Google Map
        const val GOOGLE_MAP_SMALL_ZOOM = 10


        //pagination
        const val KEY_TOTAL_COUNT = "total_count"

        //Shared Pref Keys
        const val SELECTED_TAB = "selectedTab"

        const val CHAT_USER_ONLINE_OFFLINE_STATUS_UPDATE = BASE_URL + "chat/online-offline-member"

        //Location
        const val LOCATION_UPDATE_INTERVAL = "60"
        const val FCM_TOKEN_ID_KEY = "fcmTokenID"
        const val FCM_DATA_KEY = "fcm_data_key"
        const val CALL_RECEIVE_ACTION = "call_receive_action"
        const val CALL_CANCEL_ACTION = "call_cancel_action"
        const val CALL_RESPONSE_ACTION_KEY = "call_response_action_key"

        //Extra intent Keys
        const val KEY_STATUS = "status"
        const val KEY_MESSAGE = "message"
        const val KEY_DATA = "data"
        const val KEY_STATUS_CODE = "statuscode"
        const val KEY_TOKEN = "tocken"

        //Splash Screen
        const val SPLASH_SCREEN_TIMEOUT = 2000L

        /**
         * The URL ends with an open query parameter, so callers complete it by appending the
         * identity value.
         */
        const val GENERATE_TWILLIO_TOCKEN_URL = BASE_URL + "twillio/generate-token?identity="
        /**
         * The trailing slash lets callers append a path segment directly.
         */
        const val PAYMENT_PROCESS_URL = BASE_URL + "membership-plan/buy-coin/"
        const val PAYMENT_SUCCESS_URL = BASE_URL + "membershipPlan/paymentSuccess"
        const val PAYMENT_FAIL_URL = BASE_URL + "membershipPlan/paymentFail"
    }
}
