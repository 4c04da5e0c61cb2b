/*
 * Shows the splash layout while posting a common-request call, then routes to the next screen.
 * onCreate registers an observer on the view model's post response before sending the request. A
 * successful COMMON_REQUEST reply is parsed into CommonResponse and published to static fields on
 * Application, along with derived media URLs and stored topic keys. Any COMMON_REQUEST reply or a
 * failure starts a one-shot timer whose finish calls closeScreen, which picks ForceUpdateActivity,
 * MainActivity or LoginActivity and finishes the splash.
 */
package com.demo.datingapp.presentation.activity

import androidx.appcompat.app.AppCompatActivity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Window
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.getAppVersionName
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.model.CommonResponse
import com.demo.datingapp.utility.AppDebugLog
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    private val viewModel: BaseViewModel by viewModels()
    var isFromNotification = false
    /**
     * Parses the data object of the common response; the date pattern only affects Date fields of
     * the target model.
     */
    val gson: Gson = GsonBuilder()
        .setDateFormat("MMM dd, yyyy hh:mm:ss a")
        .create()
    var notificationType = ""
    lateinit var session: SessionManager
    var commonResponseModel: CommonResponse? = null
    /**
     * Stays false unless a successful common response sets it, so network failures fall through to
     * the login check.
     */
    var isForceUpdate: Boolean = false
    var imgLogo: ImageView? = null
    private var timer: CountDownTimer? = null


    public override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set; the bar is requested here and
        // hidden right after super.onCreate.
        this.window.requestFeature(Window.FEATURE_ACTION_BAR)
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        setContentView(R.layout.activity_splash)



        session = SessionManager(this)
        isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        // The cast and toString turn a missing extra into the text "null" rather than an empty
        // string.
        notificationType = (intent.getStringExtra("notificationType") as String?).toString()

        imgLogo = findViewById<ImageView>(R.id.imgLogo)

        init()

    }

    private fun init() {
        // The observer is attached before the request so the reply to commonRequest is handled by
        // it.
        handleApiResponse()
        commonRequest()
    }

    private fun commonRequest() {
        val params: HashMap<String, String> = HashMap()
        params["user_agent"] = "NI-AOS"
        // The !! throws if no version name can be read, so onCreate would fail before any request
        // goes out.
        params["latest_android_app_version"] = getAppVersionName(this)!!
        viewModel.postDataApiCall(
            "https://backend.example/api/common-request",
            params, "COMMON_REQUEST"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        run {
                            // Replies for other tags are ignored here and do not start the timer.
                            val mRequestTag = it.value["requestTag"].asString
                            AppDebugLog.print("requestTag in getApiResponse : $mRequestTag")
                            if (mRequestTag == "COMMON_REQUEST") {
                                AppDebugLog.print("getResponse in $mRequestTag : " + it.value)
                                val status = it.value["status"].asString
                                if (status.equals("success", ignoreCase = true)) {
                                    val data = it.value["data"].asJsonObject
                                    // Only the data object is mapped; status values other than
                                    // success skip this whole block but still reach startTimer
                                    // below.
                                    commonResponseModel = gson.fromJson(
                                        data,
                                        CommonResponse::class.java
                                    )
                                    Application.commonResponse = commonResponseModel!!
                                    // Each media URL is plain concatenation: a base of b and a
                                    // member photo path of p gives bp, so any separator must
                                    // already be in one of the two parts.
                                    val base_URL =
                                        Application.commonResponse?.mediaBaseUrl.toString()
                                    val member_photo_url =
                                        base_URL + Application.commonResponse?.photoUrl?.memberPhotoUrl
                                    val member_video_url =
                                        base_URL + Application.commonResponse?.photoUrl?.memberVideoUrl
                                    val gift_url =
                                        base_URL + Application.commonResponse?.photoUrl?.giftUrl
                                    val chat_attachment_url =
                                        base_URL + Application.commonResponse?.photoUrl?.chatAttachmentUrl
                                    Application.mediaBaseUrl = base_URL
                                    Application.memberPhotoUrl = member_photo_url
                                    Application.memberVideoUrl = member_video_url
                                    Application.giftUrl = gift_url
                                    Application.chatAttachmentUrl = chat_attachment_url
                                    isForceUpdate = Application.commonResponse!!.isForceUpdate

                                    // The topic is saved only when the key exists and is
                                    // non-empty; the subscription result is just logged, so a
                                    // failed subscribe does not block navigation.
                                    if (data.has("online_status_topic")
                                        && data.get("online_status_topic").asString.isNotEmpty()
                                    ) {
                                        session.storeUserData("topic",
                                            data.get("online_status_topic").asString
                                        )
                                        val topicName: String = data.get("online_status_topic").asString
                                        Firebase.messaging.subscribeToTopic(topicName).addOnCompleteListener { task ->
                                                if (task.isSuccessful) {
                                                    AppDebugLog.print("success subscribe")
                                                } else {
                                                    AppDebugLog.print("fail subscribe")
                                                }
                                            }


                                    }
                                    // The key is read as unique_tpoic_key exactly as spelled and
                                    // saved under call_topic.
                                    if (data.has("unique_tpoic_key")
                                        && data.get("unique_tpoic_key").asString.isNotEmpty()
                                    ) {
                                        session.storeUserData("call_topic",
                                            data.get("unique_tpoic_key").asString
                                        )
                                    }
                                }
                                startTimer()

                            }
                        }

                    }

                }
                is Resource.Failure -> {
                    // The timer starts before the snackbar so navigation still happens after a
                    // failure; the message shown depends on whether the failure is a network
                    // error.
                    startTimer()
                    if (it.isNetworkError) {
                        imgLogo!!.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        imgLogo!!.snackbar("Something went wrong, Please try again later!!")
                    }
                }
            }
        }
    }

    fun startTimer() {
        // The interval equals the total duration, so onTick has nothing to do and onFinish fires
        // once after SPLASH_SCREEN_TIMEOUT milliseconds.
        timer = object : CountDownTimer(AppConstants.SPLASH_SCREEN_TIMEOUT, AppConstants.SPLASH_SCREEN_TIMEOUT) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                closeScreen()
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelling here stops onFinish from starting another activity after the splash is
        // already destroyed.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    private fun closeScreen() {
        // Force update takes precedence over the login state; finish then removes the splash from
        // the back stack whichever target is started.
        if (isForceUpdate) {
            val intent: Intent = Intent(this, ForceUpdateActivity::class.java)
            startActivity(intent)
        } else {
            if (session.isLoggedIn) {
                val intent: Intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
            } else {
                val intent: Intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
            }
        }


        finish()
    }


}
