/*
 * Shows a full-screen incoming voice call over the lock screen with the caller's name and photo,
 * and fetches a Twilio token in the background. The activity and its receiver share one view
 * model, whose post and get responses come back through two LiveData streams and are told apart by
 * a requestTag field. Accepting starts AudioCallActivity. Declining, or letting the chronometer
 * pass 30 seconds, posts a decline request, and the screen closes when that request succeeds. A
 * local "decline" broadcast also closes it while the screen is resumed.
 */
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
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityIncomingVoiceCallBinding
import com.demo.datingapp.extension.getColorCompat
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.custom.MyCallRingTonePlayer
import com.demo.datingapp.twiliosetup.audio.AudioCallActivity
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Extends the Hilt-generated base class so that the view model and other injected members are
 * wired before onCreate runs.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class IncomingVoiceCallActivity : Hilt_IncomingVoiceCallActivity(),
    Chronometer.OnChronometerTickListener {

    /**
     * Set in onCreate before init runs, so the non-null assertions used later rely on that order.
     */
    var binding: ActivityIncomingVoiceCallBinding? = null
    private val viewModel by viewModels<BaseViewModel>()
    /**
     * Assigned at the start of init, before the token header or the token request reads it.
     */
    lateinit var session: SessionManager
    /**
     * Created in init and registered only between onResume and onPause, so the decline broadcast
     * is ignored while the screen is paused.
     */
    private var br: BroadcastReceiver? = null
    private var intentFilter: IntentFilter? = null
    private var isFromNotification: Boolean = false
    private var roomName: String = ""
    private var callerMemberId: String = ""
    private var callerMemberName: String = ""
    /**
     * Whole seconds since the screen opened, recomputed on every chronometer tick; for example,
     * 30,999 ms gives 30.
     */
    var spendSecondsOnCall: Long = 0L
    private var callerMemberPhoto: String = ""
    private var notificationType: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the lock-screen and wake behavior is set before the
        // window is shown.
        showWhenLockedAndTurnScreenOn()
        super.onCreate(savedInstanceState)

        binding = ActivityIncomingVoiceCallBinding.inflate(layoutInflater)

        // Needed for statusBarColor to take effect, since the system only paints the bar with the
        // app's color when this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = this.getColorCompat(R.color.bg_call_screen)
        setContentView(binding!!.root)
        init()
    }


    @TargetApi(Build.VERSION_CODES.O_MR1)
    private fun showWhenLockedAndTurnScreenOn() {
        // API 27 added Activity methods for this behavior, and below that the same effect comes
        // from window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Currently available in API 27+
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
        session = SessionManager(this@IncomingVoiceCallActivity)
        intentFilter = IntentFilter("com.demo.datingapp.user.call.decline")
        br = UpdateBroadcastReceiver()
        // A missing extra makes getStringExtra return null, and toString() turns that into the
        // text "null" rather than an empty string.
        roomName = intent.getStringExtra("room_name").toString()
        callerMemberId = intent.getStringExtra("caller_member_id").toString()
        callerMemberName = intent.getStringExtra("caller_member_name").toString()
        callerMemberPhoto = intent.getStringExtra("caller_member_image").toString()
        notificationType = intent.getStringExtra("notificationType").toString()
        isFromNotification = intent.getBooleanExtra("isFromNotification", false)

        // The base is set to now, so each tick measures time since the call screen appeared, not
        // since boot.
        binding!!.chronometerVoice.base = SystemClock.elapsedRealtime()
        binding!!.chronometerVoice.start()
        binding!!.chronometerVoice.onChronometerTickListener = this


        // The stored photo value is a path that only becomes a loadable URL when prefixed with
        // Application.memberPhotoUrl.
        AppDebugLog.print("photo url in IncomingVoiceCallActivity : " + Application.memberPhotoUrl + callerMemberPhoto)
        Picasso.get().load(Application.memberPhotoUrl + callerMemberPhoto)
            .error(R.drawable.ic_avatar_placeholder)
            .placeholder(R.drawable.ic_avatar_placeholder)
            .into(findViewById<CircleImageView>(R.id.imgImage))

        binding!!.lblName.text = callerMemberName

        // Copies the saved auth header into the shared Application field before any request below
        // is issued.
        Application.headerTocken = session.getUserData("KEY_TOCKEN")
        // Both observers are attached before the token request is sent.
        handleApiResponse()
        handleGetApiResponse()
        getTwillioTokenRequest()
        binding!!.btnAcceptCall.setOnClickListener {
            //accept call

            Application.callBusy = false
            val intent = Intent(
                this@IncomingVoiceCallActivity,
                AudioCallActivity::class.java
            )
            intent.putExtra("room_name", roomName)
            intent.putExtra("caller_member_id", callerMemberId)
            intent.putExtra("caller_member_name", callerMemberName)
            // Unlike the received extra, the full URL is forwarded here, with the prefix already
            // applied.
            intent.putExtra(
                "caller_member_image",
                Application.memberPhotoUrl + callerMemberPhoto
            )
            // Always true here, whatever value this screen itself received.
            intent.putExtra("isFromNotification", true)
            startActivity(intent)
            // The ringtone is a shared singleton, so it must be stopped explicitly; finishing the
            // activity does not silence it.
            MyCallRingTonePlayer.getInstance().stop()
            finish()
        }

        binding!!.btnRejectCall.setOnClickListener {
            //decline call
            Application.callBusy = false

            // The screen stays open showing this label until the decline request returns success
            // or a decline broadcast arrives.
            binding!!.lblName.text = "Declined"

            declineCall()
            MyCallRingTonePlayer.getInstance().stop()
        }


    }

    override fun onResume() {
        super.onResume()
        // Must stay paired with the unregister in onPause, because unregistering a receiver that
        // was never registered throws.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver((br as BroadcastReceiver), (intentFilter as IntentFilter))

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears every notification this app has posted, including the call notification that may
        // have launched this screen.
        notificationManager.cancelAll()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver((br as BroadcastReceiver))
    }

    /**
     * Any broadcast matching the decline action closes the screen; the intent contents are not
     * read.
     */
    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppDebugLog.print("Call Decline from partner")
            finish()
        }
    }


    //Get TWillio Tocken From backend
    private fun getTwillioTokenRequest() {
        // The identity is the user's name followed by their id with no separator; for example,
        // name "abc" and id 7 give "abc7", which is then URL-encoded as UTF-8.
        val name: String = session.userDataModel!!.name + session.userDataModel!!.id
        viewModel.getDataApiCall(
            "https://api.example/api/twillio/generate-token?identity=" + URLEncoder.encode(name, "UTF-8"),
            "GENERATE_TWILLIO_TOCKEN"
        )
    }

    /**
     * The tag "DECLINE_CALL" lets the post observer recognise this request's response and finish
     * the screen.
     */
    private fun declineCall() {
        val postParam = HashMap<String, String>()
        postParam["type"] = "1"
        postParam["member_id"] = callerMemberId
        viewModel.postDataApiCall(
            "https://api.example/api/twillio/decline-call",
            postParam,
            "DECLINE_CALL"
        )
    }

    private fun handleApiResponse() {
        // Shared post-response stream; only responses tagged DECLINE_CALL with a status of
        // "success" (case-insensitive) close the screen, and other tags are logged and ignored.
        viewModel.postApiResponse.observe(this) {
            when (it) {

                is Resource.Success -> {
                    lifecycleScope.launch {
                        val getResponse: JsonObject? = it.value
                        // Throws if the success body is null or has no requestTag.
                        val requestTag = getResponse!!["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : $getResponse")
                        if (requestTag == "DECLINE_CALL") {
                            val status = getResponse["status"].asString
                            if (status.equals("success", true)) {
                                finish()
                            }


                        }

                    }

                }
                is Resource.Failure -> {
                    // Failures only show a toast, so a failed decline leaves the screen open.
                    if (it.isNetworkError) {
                        Toast.makeText(
                            this@IncomingVoiceCallActivity,
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            this@IncomingVoiceCallActivity,
                            "Something went wrong, Please try again later!!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    private fun handleGetApiResponse() {
        // The get-response stream carries the Twilio token; the token is kept in memory and also
        // saved in the session for later screens.
        viewModel.getApiResponse.observe(this) {
            when (it) {

                is Resource.Success -> {
                    lifecycleScope.launch {
                        val getResponse: JsonObject? = it.value
                        val requestTag = getResponse!!["requestTag"].asString
                        // The response carries the Twilio token, so its body is not logged
                        AppDebugLog.print("getResponse in $requestTag")
                        if (requestTag == "GENERATE_TWILLIO_TOCKEN") {
                            // Any status other than "success" leaves the previously stored token
                            // unchanged.
                            val status = getResponse["status"].asString
                            if (status.equals("success", true)) {
                                val getTwillioTockenResponseObj = getResponse["data"].asJsonObject
                                val tockenKey = getTwillioTockenResponseObj["token"].asString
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
            }
        }
    }

    /**
     * Left empty without calling super, so the back button cannot close the call screen; the user
     * has to accept or decline.
     */
    override fun onBackPressed() {

    }

    /**
     * Called about once a second by the chronometer started in init.
     */
    override fun onChronometerTick(chronometer: Chronometer?) {
        // Subtracts the base from the same elapsedRealtime clock it was set from; for example,
        // 31,400 ms becomes 31 s, which passes the check below.
        val updateTime = SystemClock.elapsedRealtime() - chronometer!!.base

        spendSecondsOnCall = TimeUnit.MILLISECONDS.toSeconds(updateTime)
        AppDebugLog.print("spendSecondsOnCall : $spendSecondsOnCall")


        // Unanswered calls are declined automatically after 30 seconds
        if (spendSecondsOnCall > 30) {
            // Stopping the chronometer ends the ticks, so this path sends the decline request only
            // once.
            chronometer.stop()
            declineCall()
            MyCallRingTonePlayer.getInstance().stop()
        }

    }

}
