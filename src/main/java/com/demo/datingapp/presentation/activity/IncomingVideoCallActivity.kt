package com.demo.datingapp.presentation.activity

import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityIncomingVideoCallBinding
import com.demo.datingapp.extension.getColorCompat
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.custom.MyCallRingTonePlayer
import com.demo.datingapp.twiliosetup.video.VideoCallActivity
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Ringing screen of an incoming video call, the video counterpart of IncomingVoiceCallActivity.
 * Extras: room_name, caller_member_id, caller_member_name, caller_member_image. Accept joins the
 * caller's room in VideoCallActivity; Reject, or 30 unanswered seconds, sends DECLINE_CALL (type
 * "2", video) and closes the screen once the server confirms. The caller hanging up first
 * (local broadcast AppConstants.CALL_DECLINE) closes it too.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class IncomingVideoCallActivity : Hilt_IncomingVideoCallActivity(),
    Chronometer.OnChronometerTickListener {

    var binding: ActivityIncomingVideoCallBinding? = null
    private val viewModel by viewModels<BaseViewModel>()
    lateinit var session: SessionManager
    private var br: BroadcastReceiver? = null
    private var intentFilter: IntentFilter? = null
    private var roomName: String = ""
    private var callerMemberId: String = ""
    private var callerMemberName: String = ""
    private var callerMemberPhoto: String = ""
    var spendSecondsOnCall: Long = 0L

    /**
     * Set while a DECLINE_CALL request is on its way, so the ticks after the timeout and the
     * Reject button do not send it again; a failed request clears it so the next tick retries.
     */
    private var isDeclineSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lock-screen and screen-on settings are already applied
        // when the window is first shown.
        showWhenLockedAndTurnScreenOn()
        super.onCreate(savedInstanceState)

        binding = ActivityIncomingVideoCallBinding.inflate(layoutInflater)

        // statusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = this.getColorCompat(R.color.bg_call_screen)
        setContentView(binding!!.root)
        init()
    }

    @TargetApi(Build.VERSION_CODES.O_MR1)
    private fun showWhenLockedAndTurnScreenOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else // Older versions, deprecated flags
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
    }

    private fun init() {
        session = SessionManager(this@IncomingVideoCallActivity)
        intentFilter = IntentFilter(AppConstants.CALL_DECLINE)
        br = UpdateBroadcastReceiver()
        // A missing extra becomes the text "null", as on the voice screen.
        roomName = intent.getStringExtra("room_name").toString()
        callerMemberId = intent.getStringExtra("caller_member_id").toString()
        callerMemberName = intent.getStringExtra("caller_member_name").toString()
        callerMemberPhoto = intent.getStringExtra("caller_member_image").toString()

        // The base is "now", so the elapsed time counts from the moment this screen opened.
        binding!!.chronometerVideo.base = SystemClock.elapsedRealtime()
        binding!!.chronometerVideo.start()
        binding!!.chronometerVideo.onChronometerTickListener = this

        AppDebugLog.print("photo url in IncomingVideoCallActivity : $callerMemberPhoto")
        Picasso.get().load(Application.memberPhotoUrl + callerMemberPhoto)
            .error(R.drawable.ic_avatar_placeholder)
            .placeholder(R.drawable.ic_avatar_placeholder)
            .into(binding!!.imgImage)

        binding!!.lblName.text = callerMemberName

        // Set before the requests below are sent.
        Application.headerTocken = session.getUserData("KEY_TOCKEN")
        // Observers are attached before the token request goes out.
        handleApiResponse()
        handleGetApiResponse()
        getTwillioTokenRequest()

        binding!!.btnAcceptCall.setOnClickListener {
            //accept call
            Application.isCallBusy = false
            binding!!.chronometerVideo.stop()
            val intent = Intent(this@IncomingVideoCallActivity, VideoCallActivity::class.java)
            intent.putExtra("room_name", roomName)
            intent.putExtra("caller_member_id", callerMemberId)
            intent.putExtra("caller_member_name", callerMemberName)
            // The push names the photo file; the call screen is given its whole address.
            intent.putExtra("caller_member_image", Application.memberPhotoUrl + callerMemberPhoto)
            intent.putExtra("isFromNotification", true)
            startActivity(intent)
            // Stops the ringtone before this screen finishes, so it does not keep playing into the
            // call screen.
            MyCallRingTonePlayer.getInstance().stop()
            finish()
        }

        binding!!.btnRejectCall.setOnClickListener {
            //decline call
            Application.isCallBusy = false
            // The screen closes only when the decline request succeeds; on failure a toast shows
            // and the screen stays.
            binding!!.lblName.text = "Declined"
            declineCall()
            MyCallRingTonePlayer.getInstance().stop()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver((br as BroadcastReceiver), (intentFilter as IntentFilter))

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears every notification this app has posted, the call notification included.
        notificationManager.cancelAll()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver((br as BroadcastReceiver))
    }

    /**
     * The caller hung up before this call was answered.
     */
    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppDebugLog.print("Video call decline from partner")
            MyCallRingTonePlayer.getInstance().stop()
            finish()
        }
    }

    //Get TWillio Tocken From backend
    private fun getTwillioTokenRequest() {
        // Name and id are joined without a separator, the identity the call screens connect with.
        val name: String = session.userDataModel.name + session.userDataModel.id
        viewModel.getDataApiCall(
            "https://api.example/api/twillio/generate-token?identity=" + URLEncoder.encode(name, "UTF-8"),
            "GENERATE_TWILLIO_TOCKEN"
        )
    }

    private fun declineCall() {
        if (isDeclineSent) return
        isDeclineSent = true
        val postParam = HashMap<String, String>()
        // "2" marks a video call, as HeadsUpNotificationActionReceiver sends for video.
        postParam["type"] = "2"
        postParam["member_id"] = callerMemberId
        viewModel.postDataApiCall(
            "https://api.example/api/twillio/decline-call",
            postParam,
            "DECLINE_CALL"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val getResponse: JsonObject = it.value
                        val requestTag = getResponse["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : $getResponse")
                        if (requestTag == "DECLINE_CALL") {
                            val status = getResponse["status"].asString
                            if (status.equals("success", true)) {
                                finish()
                            } else {
                                // Not declined on the server: the next tick may try again.
                                isDeclineSent = false
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    isDeclineSent = false
                    if (it.isNetworkError) {
                        Toast.makeText(
                            this@IncomingVideoCallActivity,
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            this@IncomingVideoCallActivity,
                            "Something went wrong, Please try again later!!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                else -> {}
            }
        }
    }

    private fun handleGetApiResponse() {
        viewModel.getApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val getResponse: JsonObject = it.value
                        val requestTag = getResponse["requestTag"].asString
                        // The response carries the Twilio token, so its body is not logged.
                        AppDebugLog.print("getResponse in $requestTag")
                        if (requestTag == "GENERATE_TWILLIO_TOCKEN") {
                            val status = getResponse["status"].asString
                            // Only a success replaces the token; otherwise the previous one stays.
                            if (status.equals("success", true)) {
                                val tockenKey = getResponse["data"].asJsonObject["token"].asString
                                Application.twillioTocken = tockenKey
                                session.setTwillioTocken(SessionManager.TWILLIO_TOCKEN, tockenKey)
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    if (it.isNetworkError) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Something went wrong, Please try again later!!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Back is ignored, so the screen is left only by accepting, rejecting, a partner decline or
     * the timeout.
     */
    override fun onBackPressed() {
    }

    override fun onChronometerTick(chronometer: Chronometer?) {
        val updateTime = SystemClock.elapsedRealtime() - chronometer!!.base
        spendSecondsOnCall = TimeUnit.MILLISECONDS.toSeconds(updateTime)

        // Unanswered calls are declined automatically after 30 seconds.
        if (spendSecondsOnCall > 30) {
            chronometer.stop()
            MyCallRingTonePlayer.getInstance().stop()
            declineCall()
        }
    }
}
