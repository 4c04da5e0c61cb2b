/*
 * SessionManager keeps login state, user data and app settings in one private SharedPreferences
 * file named "App_Session". It is opened from the application context in init, together with a
 * single editor that every setter reuses. Setters write through that editor, some with commit
 * (synchronous) and some with apply (asynchronous), while getters read through pref with fixed
 * defaults. The user model is stored as Gson JSON. logoutUser reads the stored topic names,
 * unsubscribes from them, clears the file, restarts Firebase installation and token work on a
 * background thread, and opens LoginActivity as a fresh task.
 */
package com.demo.datingapp.common

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.demo.datingapp.presentation.activity.LoginActivity
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.GsonBuilder
import java.util.Locale
import javax.inject.Inject

class SessionManager @Inject constructor(context: Context) {

    /**
     * Keeping the application context rather than the passed one means this instance holds no
     * Activity, which is also why logoutUser must start LoginActivity with FLAG_ACTIVITY_NEW_TASK.
     */
    private val applicationContext: Context = context.applicationContext
    private val PREF_NAME = "App_Session"
    var pref: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var _context: Context? = null
    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    var PRIVATE_MODE: Int = 0

    init {
        pref = applicationContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        // This one editor is shared by every setter, so each commit or apply also writes any puts
        // still pending on it from other callers.
        editor = pref!!.edit()
    }

    fun getTwillioTocken(key: String): String {
        // With a non-null default, a missing key returns "" rather than null, so the !! does not
        // throw for absent keys.
        return pref!!.getString(key, "")!!
    }

    fun setTwillioTocken(tocken: String, value: String) {
        editor!!.putString(tocken, value)

        // commit changes
        editor!!.commit()
    }

    fun storeUserData(key: String, value: String) {
        editor!!.putString(key, value)

        // commit changes
        editor!!.commit()
    }

    fun getUserData(key: String): String {
        return pref!!.getString(key, "")!!
    }

    fun getUserId(key: String): String? {
        return pref!!.getString(key, "")
    }

    fun storeUserDataModel(userModel: UserDataModel) {
        // This date pattern must match the one in getUserDataModel, or Date fields written here
        // will not parse back.
        val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
        val strUserBean = gson.toJson(userModel)
        editor!!.putString(USER_MODEL, strUserBean)
        editor!!.apply()
    }

    /**
     * The JvmName rename is needed because this property's default JVM getter would clash with
     * getUserDataModel().
     */
    val userDataModel: UserDataModel @JvmName("readUserDataModel") get() = getUserDataModel()

    fun getUserDataModel(): UserDataModel {
        val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
        val strUserBean = pref!!.getString(USER_MODEL, null)
        // Before any model is stored, or after logout cleared it, an empty model is returned.
        return gson.fromJson(strUserBean, UserDataModel::class.java) ?: UserDataModel()
    }

    fun getFCMID(): String? {
        // "-1" is returned until setFCMID has stored a token.
        return pref!!.getString("fcmTokenID", "-1")
    }

    fun setFCMID(fcmId: String?) {
        editor!!.putString("fcmTokenID", fcmId)

        // commit changes
        editor!!.commit()
    }

    /**
     * Clear session details
     */
    fun logoutUser() {

        // Both topic names are read before the clear below, which would otherwise erase them. For
        // example, "call_" stored under CALL_TOPIC_PREFIX and "42" under KEY_USER_ID give the
        // topic "call_42".
        val callTopicName = getUserData(CALL_TOPIC_PREFIX) + getUserData(KEY_USER_ID)
        AppDebugLog.print("call topic name : $callTopicName")
        Firebase.messaging.unsubscribeFromTopic(callTopicName)
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    AppDebugLog.print("call topic success unsubscribe")
                } else {
                    AppDebugLog.print("call topic fail unsubscribe")
                }
            })

        Firebase.messaging.unsubscribeFromTopic(getUserData(TOPIC))
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    AppDebugLog.print("success unsubscribe")
                } else {
                    AppDebugLog.print("fail unsubscribe")
                }
            })
        // The clear right after this removes IS_LOGIN as well, and isLoggedIn then falls back to
        // its default of false.
        setIsLoggedIn(false)
        // This removes every key, not only the user's. For example, isFirstTimeLaunch returns true
        // again and getAppLanguage falls back to the device language.
        editor!!.clear()
        editor!!.commit()

        // The thread only starts the Firebase tasks. Their results arrive later in the listeners,
        // after this method has already returned and LoginActivity has been started.
        object : Thread() {
            override fun run() {
                FirebaseInstallations
                    .getInstance()
                    .delete()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            AppDebugLog.print("Installation deleted")

                        } else {
                            AppDebugLog.print("Unable to delete Installation")
                        }
                    }

                // When the token arrives, setFCMID writes it into the already-cleared file, so
                // fcmTokenID can be the only key present after logout.
                FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(OnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            AppDebugLog.print(
                                "Fetching FCM registration token failed : " + task.exception
                            )
                            return@OnCompleteListener
                        }
                        val token = task.result
                        setFCMID(token)
                        AppDebugLog.print("new tocken : $token")

                    })
            }
        }.start()

        // After logout redirect user to Loing Activity
        val i = Intent(applicationContext, LoginActivity::class.java)
        // Closing all the Activities
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(i)
    }

    /**
     * This is false when the key is absent, including after logoutUser.
     */
    val isLoggedIn: Boolean
        get() = pref!!.getBoolean(IS_LOGIN, false)

    fun setIsLoggedIn(isLoggedIn: Boolean) {
        editor!!.putBoolean(IS_LOGIN, isLoggedIn)

        // commit changes
        editor!!.commit()
    }


    fun isPrivacyPolicyAccepted(): Boolean {
        return pref!!.getBoolean(IS_PRIVACY_POLICY_ACCEPTED, false)
    }

    fun setPrivacyPolicyAccepted(isAccepted: Boolean) {
        editor!!.putBoolean(IS_PRIVACY_POLICY_ACCEPTED, isAccepted)
        editor!!.commit()
    }

    fun isFirstTimeLaunch(): Boolean {
        // This is true until setFirstTimeLaunch(false) is called, and again after any logout.
        return pref!!.getBoolean(IS_FIRST_TIME_LAUNCH, true)
    }

    fun setFirstTimeLaunch(isFirstTime: Boolean) {
        editor!!.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime)
        editor!!.commit()
    }

    /**
     * apply makes the value visible to getDrawerMenuArrayObject at once and writes it to disk in
     * the background.
     */
    fun saveDrawerMenuArrayObject(data: String?) {
        editor!!.putString(DRAWER_MENU_DATA, data)
        editor!!.apply()
    }

    fun getDrawerMenuArrayObject(): String? {
        return pref!!.getString(DRAWER_MENU_DATA, null)
    }

    fun setAppLanguage(appLanguage: String?) {
        editor!!.putString(KEY_APP_LANG, appLanguage).apply()
    }

    fun getAppLanguage(): String? {
        // A stored language wins. Otherwise the device language is used, and it is computed and
        // logged on every call.
        val lang = deviceDefaultLocale
        return pref!!.getString(KEY_APP_LANG, lang)
    }

    // Returns Locale like 'en','fr','nl','hi','zh' etc.
    private val deviceDefaultLocale: String
        get() {
            // For a default locale of fr_FR, this yields "fr".
            val deviceDefaultLocale = Locale.getDefault().language
            AppDebugLog.print("Locale in getDeviceDefaultLocale : $deviceDefaultLocale")
            return deviceDefaultLocale
        }


    /**
     * These are the preference key names used above and by callers, plus call settings with their
     * defaults.
     */
    companion object {
        const val KEY_DEVICE_TOKEN: String = "device_token"
        const val USER_MODEL = "userbean"
        const val CALL_TOPIC_PREFIX ="call_topic"
        const val TOPIC ="topic"

        /**
         * Unlike the other keys, this one is a var, so its key name can be reassigned at runtime.
         */
        var TWILLIO_TOCKEN: String = "twillio_tocken"

        // Shared preferences keys
        const val KEY_GENDER: String = "KEY_GENDER"
        const val KEY_TOCKEN: String = "KEY_TOCKEN"
        const val KEY_USER_ID: String = "key_user_id"

        const val PREF_VIDEO_CODEC: String = "video_codec"

        const val PREF_VIDEO_CODEC_DEFAULT: String = "VP8"

        const val PREF_SENDER_MAX_AUDIO_BITRATE: String = "sender_max_audio_bitrate"

        const val PREF_SENDER_MAX_AUDIO_BITRATE_DEFAULT: String = "0"

        const val PREF_SENDER_MAX_VIDEO_BITRATE: String = "sender_max_video_bitrate"

        const val PREF_SENDER_MAX_VIDEO_BITRATE_DEFAULT: String = "0"

        const val PREF_ENABLE_AUTOMATIC_SUBSCRIPTION: String = "enable_automatic_subscription"

        const val PREF_ENABLE_AUTOMATIC_SUBCRIPTION_DEFAULT: Boolean = true

        const val IS_LOGIN: String = "IsLoggedIn"

        const val IS_PRIVACY_POLICY_ACCEPTED: String = "IS_PRIVACY_POLICY_ACCEPTED"

        const val PREF_AUDIO_CODEC: String = "audio_codec"

        const val PREF_VP8_SIMULCAST: String = "vp8_simulcast"
        const val PREF_AUDIO_CODEC_DEFAULT: String = "opus"

        const val PREF_VP8_SIMULCAST_DEFAULT: Boolean = false

        /**
         * These are the selectable names for the values stored under PREF_VIDEO_CODEC and
         * PREF_AUDIO_CODEC.
         */
        val VIDEO_CODEC_NAMES: Array<String> = arrayOf("VP8", "H264", "VP9")

        val AUDIO_CODEC_NAMES: Array<String> = arrayOf("isac", "opus", "PCMA", "PCMU", "G722")

        const val DRAWER_MENU_DATA: String = "drawer_menu_data"

        const val KEY_APP_LANG: String = "app_language"
        const val IS_FIRST_TIME_LAUNCH: String = "IS_FIRST_TIME_LAUNCH"
    }
}
