/*
 * Runs a one-to-one voice call screen on top of a Twilio Video room. onCreate reads the other
 * party from intent extras, and which extras it reads depends on whether the screen answers a
 * notification or places a call. It then creates the microphone track, and initializeUI joins the
 * room at once. Room.Listener callbacks drive the status text, ringback, timer and audio mode.
 * Server bookkeeping (initiate, decline, end, profile refresh) goes through BaseViewModel with a
 * request tag, and the two observers route each response by that tag, often disconnecting the room
 * and closing the screen. Shared state includes room, localAudioTrack, isFromNotification,
 * spendSecondsOnCall and the Application busy flags.
 */
package com.demo.datingapp.twiliosetup.audio

import android.Manifest
import android.annotation.TargetApi
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.Rational
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.Utility
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.extension.getColorCompat
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.SessionExpiredActivity
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.twiliosetup.audio.dialog.Dialog
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.Picasso
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import com.twilio.video.AudioSink
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.concurrent.TimeUnit
import com.demo.datingapp.databinding.ActivityAudioCallBinding
import kotlinx.coroutines.launch
import tvi.webrtc.voiceengine.WebRtcAudioManager
import tvi.webrtc.voiceengine.WebRtcAudioUtils

/**
 * The activity is its own chronometer tick listener, so the call timer in the layout reports each
 * tick to onChronometerTick, which enforces the credit-based time limit.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AudioCallActivity : Chronometer.OnChronometerTickListener, Hilt_AudioCallActivity() {
    /**
     * Used only to fill the error message. hasNecessaryParticipants throws as soon as more than
     * one remote participant is present, so the room holds at most this user plus one other.
     */
    private val MAX_PARTICIPANTS = 2
    /**
     * Any request code will do, as long as onRequestPermissionsResult compares against the same
     * value.
     */
    private val MIC_PERMISSION_REQUEST_CODE = 5
    private val TAG = "AudioCallActivity"
    /**
     * Formatted with MAX_PARTICIPANTS when hasNecessaryParticipants throws.
     */
    private val UNSUPPORTED_PARTICIPANT_COUNT_MSG = "This is only supports %d participants"
    /**
     * Name given to the local microphone track when it is created.
     */
    private val LOCAL_AUDIO_TRACK_NAME = "mic"

    // Twilio token (will be set in onCreate)
    private var TWILIO_ACCESS_TOKEN: String? = ""

    private val USE_TOKEN_SERVER = true
    /**
     * Assigned by findViewById in initializeUI. Room callbacks dereference it with !!, which works
     * because connectToRoom is only reached after these lookups.
     */
    private var audioSinkStatusText: TextView? = null
    /**
     * Starts or stops capture of the remote audio into a WAV file. It is enabled only while a
     * remote participant is in the room.
     */
    private var toggleAudioSinkButton: ImageButton? = null
    /**
     * Plays back the captured WAV file. It is enabled only when that file exists.
     */
    private var togglePlayAudioButton: ImageButton? = null
    /**
     * Inflated in onCreate before any of the binding getters below are read.
     */
    private lateinit var binding: ActivityAudioCallBinding
    /**
     * These getters go through binding on every access, so they are valid only after onCreate has
     * inflated it.
     */
    private val imgImage get() = binding.imgImage
    private val lblName get() = binding.lblName
    private val imgSpeakerOrEarpies get() = binding.imgSpeakerOrEarpies
    private val layoutCallAccepted get() = binding.layoutCallAccepted
    private val chronometerAudio get() = binding.chronometerAudio
    /**
     * Starts with an outgoing-call icon that opens the connect dialog. setDisconnectAction later
     * swaps in an end-call icon and a disconnect listener.
     */
    private var connectActionFab: FloatingActionButton? = null
    /**
     * The end-call button only sends server requests. The room itself is disconnected when the
     * END_CALL response is handled.
     */
    private var btnEndCall: LottieAnimationView? = null
    /**
     * Set when onDestroy disconnects the room, so that onDisconnected leaves the audio mode as it
     * is.
     */
    private var disconnectedFromOnDestroy = false
    /**
     * Created in initializeHelpers. initializeUI, onStop, onDestroy and the room callbacks use it
     * with !!, so it must exist before initializeUI runs.
     */
    private var wavFileHelper: WavFileHelper? = null
    /**
     * Plays the captured file for the play button.
     */
    private var mediaPlayerHelper: MediaPlayerHelper? = null
    /**
     * Null until microphone permission is granted. Both onStop and onDestroy release it and set it
     * back to null, so it is released only once.
     */
    private var localAudioTrack: LocalAudioTrack? = null

    // Audio management
    private var audioManager: AudioManager? = null
    /**
     * Kept on Android O and later so that configureAudio(false) abandons the same focus request it
     * obtained.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    // Posts the delayed end-call while the room is reconnecting; cleared once it reconnects.
    private val reconnectHandler = Handler(Looper.getMainLooper())
    /**
     * Saved by configureAudio(true) and restored by configureAudio(false). On the calling side the
     * sequence is true (connect), false (room empty, ringing), true (callee joins), so each save
     * sees the mode from before the call.
     */
    private var previousAudioMode = 0
    /**
     * The microphone mute state from before the call, saved and restored with the same pairing.
     */
    private var previousMicrophoneMute = false

    // Access token used to connect
    private var accessToken: String? = null

    // Room object is retained in order to disconnect when the Activity is destroyed and
    // maintain a reference to participants.
    var room: Room? = null
    /**
     * Receives the remote audio buffers while attached and appends them to the WAV file. An
     * IOException is logged and the callback returns normally, so later buffers still arrive. It
     * is attached by attachSink and removed by detachSink.
     */
    private val audioSink =
        AudioSink { audioSamples: ByteBuffer, sampleRate: Int, channelCount: Int, samples: Int ->
            try {
                // wavFileHelper is non-null here because the sink is attached only from the
                // capture button, after initializeHelpers has run.
                wavFileHelper!!.writeBytesToFile(audioSamples, sampleRate, channelCount, samples)
            } catch (e: IOException) {
                val logString = String.format(
                    "A fatal error has occurred. Stacktrace %s",
                    e.localizedMessage
                )
                Log.e(TAG, logString)
            }
        }

    /**
     * Kept so that the cancel listener can dismiss the dialog it belongs to.
     */
    private var connectDialog: AlertDialog? = null

    // AudioDevices
    private val audioSwitch: AudioSwitch by lazy {
        // Built on first use. The preferred device list ranks speakerphone ahead of earpiece when
        // AudioSwitch chooses an output.
        AudioSwitch(
            applicationContext,
            preferredDeviceList = listOf(AudioDevice.Speakerphone::class.java, AudioDevice.Earpiece::class.java)
        )
    }
    /**
     * The user's speaker choice. It starts false, and onResume applies it to AudioManager again,
     * so the choice survives a pause or picture-in-picture.
     */
    private var isSpeakerPhoneEnabled = false
    /**
     * Matches the local call-decline broadcast action set in onCreate.
     */
    private var intentFilter: IntentFilter? = null
    /**
     * UpdateBroadcastReceiver instance. It is registered in onResume and unregistered in onPause.
     */
    private var br: BroadcastReceiver? = null


    /**
     * Photo URL extra used only when placing a call.
     */
    private var photoUrl = ""
    /**
     * The other party's id. On the notification path that is the caller, and on the outgoing path
     * it is the callee.
     */
    private var otherMemberId = ""
    /**
     * Sent as caller_member_id when ending a call. It holds the caller's id in both directions:
     * the caller extra on the notification path, or this user's own id when placing the call.
     */
    private var otherMemberIdForSpCase = ""
    /**
     * The name shown on screen, or "N/A" when the extra is absent.
     */
    private var otherMemberName = ""
    private var callerMemberPhoto = ""
    /**
     * Room name from the notification extra. The outgoing path builds its room name in
     * initializeUI instead.
     */
    private var roomName = ""
    private var callerMemberId = ""
    /**
     * Whole seconds since the timer base, rewritten on every tick. It is sent as the duration
     * field when ending the call.
     */
    var spendSecondsOnCall: Float = 0f
    /**
     * Minutes the user can afford: credit divided by coins per minute. For example, credit 30 at
     * 10 coins per minute gives 3.0 minutes, which is 180 allowed seconds.
     */
    var allowMinToCall: Float = 0f
    /**
     * Created in onCreate from the application context. It supplies the token, the user's id and
     * the profile.
     */
    lateinit var session: SessionManager
    /**
     * One view model carries every request. Responses are told apart by the requestTag field in
     * the returned JSON.
     */
    private val viewModel by viewModels<BaseViewModel>()
    /**
     * Ringback player. playCallingSound creates it and stopCallingSound stops it.
     */
    var mp: MediaPlayer? = null

    /**
     * True when the screen was opened to answer an incoming call. It selects which extras are
     * read, which room is joined, whether the time limit applies, and the argument order of the
     * end-call request.
     */
    private var isFromNotification: Boolean = false
    /**
     * Parses the profile JSON into UserDataModel, with dates in the given month-day-year pattern.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    private var isTalking: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must be called before setContentView, otherwise the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        // Done before the content is set, so the call screen appears over the lock screen and
        // wakes the display.
        showWhenLockedAndTurnScreenOn()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar color only takes effect because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was
        // added just before.
        window.statusBarColor = getColorCompat(R.color.bg_call_screen)
        binding = ActivityAudioCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Selects the WebRTC software echo canceller, noise suppressor and gain control rather
        // than the platform effects.
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true)
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true)
        WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true)
        // Clears the device blacklist flag so that OpenSL ES can be used for audio on this device.
        WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(false)
        WebRtcAudioUtils.deviceIsBlacklistedForOpenSLESUsage()
        // UpdateBroadcastReceiver handles this action when the other party declines.
        intentFilter = IntentFilter("com.demo.datingapp.user.call.decline")
        br = UpdateBroadcastReceiver()
        // The !! throws if Application.appContext has not been set before this screen opens.
        session = SessionManager(Application.appContext!!)
        TWILIO_ACCESS_TOKEN = session.getTwillioTocken(SessionManager.TWILLIO_TOCKEN)
        AppDebugLog.print("my tocken audio : [hidden]")
        // Both observers are attached here, before initializeUI can send the initiate, decline or
        // end request.
        handleApiResponse()
        handleGetApiResponse()
        isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        if (isFromNotification) {
            // A missing extra becomes the literal text "null", because toString on a null String?
            // returns it.
            roomName = intent.getStringExtra("room_name").toString()
            otherMemberId = intent.getStringExtra("caller_member_id").toString()
            // On this path the caller is the other party, so their id is also the caller id
            // reported at call end.
            otherMemberIdForSpCase = intent.getStringExtra("caller_member_id").toString()
            callerMemberPhoto = intent.getStringExtra("caller_member_image").toString()
            otherMemberName =
                if (intent.getStringExtra("caller_member_name") != null) intent.getStringExtra("caller_member_name")
                    .toString() else "N/A"
            // Picasso shows the placeholder while loading and again if the load fails.
            Picasso.get()
                .load(callerMemberPhoto)
                .error(R.drawable.ic_avatar_placeholder)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into(imgImage)
            lblName.text = otherMemberName
        } else {
            // When placing a call, this user is the caller, so their own session id is the caller
            // id. The !! throws if the session has no id.
            otherMemberIdForSpCase = session.userDataModel.id!!
            otherMemberId = intent.getStringExtra("id").toString()
            photoUrl = intent.getStringExtra("photo_url").toString()
            otherMemberName = if (intent.getStringExtra("name") != null) intent.getStringExtra("name")
                .toString() else "N/A"
            Picasso.get()
                .load(photoUrl)
                .error(R.drawable.ic_avatar_placeholder)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into(imgImage)
            lblName.text = otherMemberName
        }
        // Float division. A price of zero gives Infinity, or NaN when credit is also zero, and in
        // both cases the >= check in onChronometerTick never ends the call.
        allowMinToCall =
            session.userDataModel.credit!!.toFloat() / session.userDataModel.voiceCallCoinPerMin!!.toFloat()

        // UI initialization
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
        // Kept for the speaker toggle, configureAudio and onResume. The call starts on the
        // earpiece because speakerphone is switched off on the next line.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager!!.isSpeakerphoneOn = false
        // Sets the starting icon from the flag, which is always false at this point.
        if (isSpeakerPhoneEnabled) {
            imgSpeakerOrEarpies.setImageResource(R.drawable.ic_baseline_volume_off_24)
        } else {
            imgSpeakerOrEarpies.setImageResource(R.drawable.ic_volume_up_white_24dp)
        }

        // Changes the flag and the AudioManager speaker state together, so onResume can restore
        // the same state later.
        imgSpeakerOrEarpies.setOnClickListener {
            if (isSpeakerPhoneEnabled) {
                isSpeakerPhoneEnabled = false
                audioManager!!.isSpeakerphoneOn = false
                imgSpeakerOrEarpies.setImageResource(R.drawable.ic_baseline_volume_off_24)
            } else {
                isSpeakerPhoneEnabled = true
                audioManager!!.isSpeakerphoneOn = true
                imgSpeakerOrEarpies.setImageResource(R.drawable.ic_volume_up_white_24dp)
            }
        }
        /*
         * Check microphone permission.
         */
        if (!checkPermissionForMicrophone()) {
            // Without permission there is no track or token yet. onRequestPermissionsResult
            // creates them, and initializeUI below still joins the room without audio in the
            // meantime.
            requestPermissionForMicrophone()
        } else {
            // The track must exist before connectToRoom runs, because only a non-null track is
            // added to the connect options.
            createAudioTrack()
            setAccessToken()
            // Device changes are not handled.
            audioSwitch.start { audioDevices: List<AudioDevice>, device: AudioDevice? -> }
            // AudioSwitch requires start before activate. On the permission-request path neither
            // call is made.
            audioSwitch.activate()
        }
        // Must come before initializeUI, which reads wavFileHelper to enable the play button and
        // then connects to the room.
        initializeHelpers()
        initializeUI()
    }

    /**
     * Android 8.1 and later expose activity methods for showing over the lock screen and turning
     * the screen on. Earlier versions use the equivalent window flags.
     */
    private fun showWhenLockedAndTurnScreenOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Applies the stored speaker choice again, since audio routing may have changed while the
        // screen was paused.
        audioManager!!.isSpeakerphoneOn = isSpeakerPhoneEnabled

        val mMessageReceiver = LocalBroadcastManager.getInstance(this)
        // Paired with the unregister in onPause. The !! calls rely on onCreate having built both
        // the filter and the receiver.
        mMessageReceiver.registerReceiver(br!!, intentFilter!!)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes every notification this app has posted, including any incoming-call notification
        // that led here.
        notificationManager.cancelAll()

        // Shows the full in-call layout with a 130 dp avatar, undoing the shrink done when
        // entering picture-in-picture.
        layoutCallAccepted.visibility = View.VISIBLE
        val params =
            LinearLayout.LayoutParams(Utility.convertDpToPixels(130, this), Utility.convertDpToPixels(130, this))
        imgImage.setLayoutParams(params);

    }

    override fun onPause() {
        super.onPause()
        // unregister the call-decline receiver
        val mMessageReceiver = LocalBroadcastManager.getInstance(this)
        // While paused, including in picture-in-picture, decline broadcasts are not delivered to
        // this screen.
        mMessageReceiver.unregisterReceiver(br!!)

        // Every pause on Android O and later moves the call into a picture-in-picture window.
        startPictureInPicture()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Any power key event that reaches the activity is consumed and a toast is shown, so it
        // never reaches the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
            Toast.makeText(this@AudioCallActivity, "You can't lock device during active call", Toast.LENGTH_SHORT).show()
            return true
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun startPictureInPicture(): Boolean {
        // Rational(2, 4) is a 1:2 portrait window. The accepted-call layout is hidden and the
        // avatar shrunk to 80 dp to fit, and onResume restores both. Below Android O nothing
        // happens and false is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pipParams = PictureInPictureParams.Builder()
                .setAspectRatio(
                    Rational(
                        2,
                        4
                    )
                ).build()
            enterPictureInPictureMode(pipParams)
            layoutCallAccepted.visibility = View.GONE
            val params =
                LinearLayout.LayoutParams(
                    Utility.convertDpToPixels(80, this),
                    Utility.convertDpToPixels(80, this)
                )

            imgImage.setLayoutParams(params);

            true
        } else {
            false
        }
    }

    override fun onDestroy() {
        /*
         * Always disconnect from the room before leaving the Activity to
         * ensure any memory allocated to the Room resource is freed.
         */
        if (room != null && room!!.state != Room.State.DISCONNECTED) {
            // Video.connect is asynchronous, so a room can exist while not yet connected. Only a
            // room that is not already disconnected is left here.
            room!!.disconnect()
            // Read in onDisconnected to skip restoring the audio mode while the activity is being
            // torn down.
            disconnectedFromOnDestroy = true
        }

        /*
         * Release the local audio track ensuring any memory allocated to audio is freed.
         */
        if (localAudioTrack != null) {
            localAudioTrack!!.release()
            localAudioTrack = null
        }
        // Closes a capture that is still being written so the WAV file is complete. An IOException
        // is printed and teardown continues.
        if (wavFileHelper!!.isFileWriteInProgress) {
            try {
                wavFileHelper!!.finish()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Hands audio device control back before the activity goes away.
        audioSwitch.deactivate()
        // Global flags read elsewhere in the app. Clearing them marks this user as no longer in a
        // call.
        Application.callBusy = false
        Application.callBusyForNotification = false
        super.onDestroy()
    }

    /**
     * Every finish() call in this class goes through here. From API 21 the task is removed as
     * well, so the call screen leaves the recents list.
     */
    override fun finish() {
        if (Build.VERSION.SDK_INT >= 21) {
            super.finishAndRemoveTask()
        } else {
            super.finish()
        }


    }

    /**
     * Stopping the screen ends the call: the microphone is released, any capture is closed, the
     * server is told, and the screen closes 500 ms later. Picture-in-picture only pauses the
     * activity, so it does not reach this path.
     */
    override fun onStop() {
        /*
         * Release the local audio track ensuring any memory allocated to audio is freed.
         */
        if (localAudioTrack != null) {
            localAudioTrack!!.release()
            localAudioTrack = null
        }
        if (wavFileHelper!!.isFileWriteInProgress) {
            try {
                wavFileHelper!!.finish()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        audioSwitch.deactivate()
        Application.callBusy = false
        Application.callBusyForNotification = false
        // The argument order follows the direction. Answering sends member_id as the caller and
        // receiver as this user. Calling sends a decline for the callee first, then member_id as
        // this user and receiver as the callee.
        if (isFromNotification) {
            disconnectCallAndUpdateOnServer(
                otherMemberId,
                session.getUserData("key_user_id")
            )
        } else {
            declineCall(otherMemberId)
            disconnectCallAndUpdateOnServer(
                session.getUserData("key_user_id"),
                otherMemberId
            )
        }
        // A Handler created without an argument uses the current thread's looper, which is the
        // main thread in a lifecycle callback.
        Handler().postDelayed({
            this@AudioCallActivity.finish()
        }, 500)
        super.onStop()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this screen's microphone request is handled. Other request codes are ignored.
        if (requestCode == MIC_PERMISSION_REQUEST_CODE) {
            var permissionsGranted = true
            for (grantResult in grantResults) {
                // AND across all results, so one denial fails the request. An empty result array
                // leaves the value true.
                permissionsGranted =
                    permissionsGranted and (grantResult == PackageManager.PERMISSION_GRANTED)
            }
            if (permissionsGranted) {
                // The room is already assigned here, because initializeUI connected synchronously
                // during onCreate.
                createAudioTrack()
                // The room was joined without audio while the dialog was up; the new track is
                // published into it.
                room?.localParticipant?.publishTrack(localAudioTrack!!)
                // Copies the session token into accessToken. initializeUI reads it from the
                // session again before connecting.
                setAccessToken()
            } else {
                Toast.makeText(
                    this,
                    R.string.permissions_needed,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Both helpers are plain objects created once per activity.
     */
    private fun initializeHelpers() {
        wavFileHelper = WavFileHelper(this)
        mediaPlayerHelper = MediaPlayerHelper()
    }

    private fun setAccessToken() {
        accessToken = TWILIO_ACCESS_TOKEN
    }

    /**
     * Sets the call audio mode, builds the options from the token and room name, and adds the
     * microphone only if it exists. Video.connect returns the Room at once, and the outcome
     * arrives through roomListener. A null token throws at accessToken!!, and initializeUI's catch
     * then closes the screen.
     */
    private fun connectToRoom(roomName: String) {
        AppDebugLog.print("In connectToRoom")
        configureAudio(true)
        val connectOptionsBuilder = ConnectOptions.Builder(accessToken!!)
            .roomName(roomName)
        if (localAudioTrack != null) {
            connectOptionsBuilder
                .audioTracks(listOf(localAudioTrack))
        }
        room = Video.connect(this, connectOptionsBuilder.build(), roomListener())
        // Switches the FAB to an end-call action as soon as the join starts, before onConnected.
        setDisconnectAction()
    }

    private fun checkPermissionForMicrophone(): Boolean {
        val resultMic = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        return resultMic == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissionForMicrophone() {
        // Once the user has denied the permission before, only a toast is shown and no new request
        // is made. The request runs only when no rationale is due.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            Toast.makeText(
                this,
                R.string.permissions_needed,
                Toast.LENGTH_LONG
            ).show()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                MIC_PERMISSION_REQUEST_CODE
            )
        }
    }

    private fun createAudioTrack() {
        // The track is created enabled, so the microphone is live as soon as it is published.
        localAudioTrack = LocalAudioTrack.create(this, true, LOCAL_AUDIO_TRACK_NAME)
    }

    /**
     * true saves the current mode and mute state, takes transient focus, switches to
     * MODE_IN_COMMUNICATION and unmutes the mic. false puts back the saved mode and mute state and
     * gives up focus. Each false call is meant to follow a true call.
     */
    private fun configureAudio(enable: Boolean) {
        if (enable) {
            previousAudioMode = audioManager!!.mode
            // Request audio focus before making any device switch.
            requestAudioFocus()
            /*
             * Use MODE_IN_COMMUNICATION as the default audio mode.
             */
            audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION

            /*
             * Always disable microphone mute during a WebRTC call.
             */
            previousMicrophoneMute = audioManager!!.isMicrophoneMute
            audioManager!!.isMicrophoneMute = false
        } else {
            audioManager!!.mode = previousAudioMode
            // The stored request is needed to abandon focus on O and later. Otherwise the legacy
            // call is used with the same null listener that requestAudioFocus passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && audioFocusRequest != null) {
                audioManager!!.abandonAudioFocusRequest(audioFocusRequest!!)
            } else {
                audioManager!!.abandonAudioFocus(null)
            }
            audioManager!!.isMicrophoneMute = previousMicrophoneMute
        }
    }

    private fun requestAudioFocus() {
        // Transient focus with voice-communication attributes. The listener ignores focus changes,
        // and the request accepts delayed focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            val focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener { i: Int -> }
                    .build()
            audioFocusRequest = focusRequest
            audioManager!!.requestAudioFocus(focusRequest)
        } else {
            audioManager!!.requestAudioFocus(
                null, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    /*
     * Room events listener
     */
    private fun roomListener(): Room.Listener {
        // Each connectToRoom creates a fresh listener. Every callback runs UI work and relies on
        // initializeUI having bound the status text.
        return object : Room.Listener {
            override fun onConnected(room: Room) {
                AppDebugLog.print("onConnected")
                // Marks this user as busy from the moment the room is joined.
                Application.callBusyForNotification = true

                audioSinkStatusText!!.text = String.format("Connected to %s", room.name)
                title = room.name
                // A remote participant already present means the other side opened the room first;
                // otherwise this side rings and waits. A second remote participant makes the check
                // throw out of this callback.
                if (hasNecessaryParticipants(room)) {
                    audioSinkStatusText!!.visibility = View.GONE
                    audioSinkStatusText!!.text = getString(R.string.status_capture_ready)
                    enableAudioSinkButton(true)
                    // Only the answering side starts the timer here. The calling side starts it in
                    // onParticipantConnected, so both count from when both parties are in the
                    // room.
                    if (isFromNotification) {
                        audioSinkStatusText!!.text = "Connecting..."
                        chronometerAudio.visibility = View.VISIBLE
                        chronometerAudio.base = SystemClock.elapsedRealtime()
                        chronometerAudio.start()
                        chronometerAudio.onChronometerTickListener = this@AudioCallActivity
                        audioSinkStatusText!!.visibility = View.GONE
                    }
                } else {
                    // The room is empty, so the server is asked to ring the callee. Call audio is
                    // released and the looping ringback plays until someone joins.
                    initiateCall()
                    audioSinkStatusText!!.text = "Ringing..."
                    enableAudioSinkButton(false)
                    configureAudio(false)
                    playCallingSound()
                }
            }

            /**
             * The timer stops, and onChronometerTick stops running with it, so the limit check
             * pauses while the connection is lost.
             */
            override fun onReconnecting(room: Room, twilioException: TwilioException) {
                AppDebugLog.print("onReconnecting : ${twilioException.localizedMessage}")
                audioSinkStatusText!!.visibility = View.VISIBLE
                audioSinkStatusText!!.text = "Reconnecting"
                chronometerAudio.stop()
                // Five seconds after reconnection starts, unless the room has reconnected, the call
                // is reported as ended on the server. The argument order per direction matches the
                // end-call button.
                reconnectHandler.postDelayed({
                    if (isFromNotification) {
                        disconnectCallAndUpdateOnServer(
                            otherMemberId,
                            session.getUserData("key_user_id")
                        )
                    } else {
                        declineCall(otherMemberId)
                        disconnectCallAndUpdateOnServer(
                            session.getUserData("key_user_id"),
                            otherMemberId
                        )
                    }
                }, 5000)
            }

            override fun onReconnected(room: Room) {

                AppDebugLog.print("onConnected")
                // Cancels the pending end-call posted by onReconnecting, so a reconnect within
                // five seconds keeps the call.
                reconnectHandler.removeCallbacksAndMessages(null)
                audioSinkStatusText!!.text = "Connected"
                // Shows "Connected" briefly, then hides the status text after 500 ms.
                Handler().postDelayed({
                    audioSinkStatusText!!.visibility = View.GONE
                }, 500)

                Application.callBusyForNotification = true
            }

            /**
             * The join failed: the busy flag is cleared, audio is restored, ringback stops and the
             * screen closes after 800 ms.
             */
            override fun onConnectFailure(room: Room, e: TwilioException) {
                AppDebugLog.print("onConnectFailure : ${e.localizedMessage}")
                Application.callBusyForNotification = false
                audioSinkStatusText!!.text = getString(R.string.connect_failed)
                configureAudio(false)
                stopCallingSound()

                Handler().postDelayed({
                    this@AudioCallActivity.finish()

                }, 800)
            }

            override fun onDisconnected(room: Room, e: TwilioException?) {
                AppDebugLog.print("onDisconnected : ${e?.localizedMessage}")
                Application.callBusyForNotification = false
                audioSinkStatusText!!.visibility = View.VISIBLE
                audioSinkStatusText!!.text = "Disconnected"
                // Clearing the field makes every later room != null check skip disconnect, such as
                // in the API handlers and the receiver.
                this@AudioCallActivity.room = null
                enableAudioSinkButton(false)
                if (wavFileHelper!!.isFileWriteInProgress) {
                    finish()
                    enablePlayFileButton(
                        wavFileHelper!!.doesFileExist() &&
                                !wavFileHelper!!.isFileWriteInProgress
                    )
                }
                // Don't reset audio if disconnect happened from onDestroy. The UI is not reset
                // either: initializeUI would join the room again as the screen closes.
                if (!disconnectedFromOnDestroy) {
                    configureAudio(false)
                }
                // Stops ringback in case the room closes before anyone joined. The screen then
                // closes after 800 ms.
                stopCallingSound()
                Handler().postDelayed({
                    this@AudioCallActivity.finish()

                }, 800)
            }

            /**
             * On the calling side this fires when the callee joins. The timer starts from zero,
             * call audio is taken again after the ringing-phase release, and ringback stops.
             */
            override fun onParticipantConnected(
                room: Room,
                remoteParticipant: RemoteParticipant
            ) {
                AppDebugLog.print("onParticipantConnected : ${remoteParticipant.identity}")
                if (hasNecessaryParticipants(room)) {
                    audioSinkStatusText!!.text = getString(R.string.status_capture_ready)
                    enableAudioSinkButton(true)
                    isTalking = true
                    chronometerAudio.visibility = View.VISIBLE
                    chronometerAudio.base = SystemClock.elapsedRealtime()
                    chronometerAudio.start()
                    chronometerAudio.onChronometerTickListener = this@AudioCallActivity
                    audioSinkStatusText!!.visibility = View.GONE
                    configureAudio(true)
                    stopCallingSound()
                    Application.callBusyForNotification = true
                }
            }

            /**
             * Fires when the other party leaves. Any capture is closed, the timer stops and the
             * screen closes after 2 s, which runs onStop and its end-call request.
             */
            override fun onParticipantDisconnected(
                room: Room,
                remoteParticipant: RemoteParticipant
            ) {
                AppDebugLog.print("onParticipantDisconnected : ${remoteParticipant.identity}")
                if (!hasNecessaryParticipants(room)) {
                    audioSinkStatusText!!.text =
                        getString(R.string.status_two_particpants_needed)
                    enableAudioSinkButton(false)
                    if (wavFileHelper!!.isFileWriteInProgress) {
                        try {
                            wavFileHelper!!.finish()
                            enablePlayFileButton(
                                wavFileHelper!!.doesFileExist() &&
                                        !wavFileHelper!!.isFileWriteInProgress
                            )
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    chronometerAudio.stop()
                    audioSinkStatusText!!.visibility = View.VISIBLE
                    audioSinkStatusText!!.text = "Disconnected"
                    Application.callBusyForNotification = false
                    Handler().postDelayed({
                        this@AudioCallActivity.finish()
                    }, 2000)
                }
            }

            override fun onRecordingStarted(room: Room) {
                /*
                 * Indicates when media shared to a Room is being recorded.
                 */
                Log.d(TAG, "onRecordingStarted")
            }

            override fun onRecordingStopped(room: Room) {
                /*
                 * Indicates when media shared to a Room is no longer being recorded.
                 */
                Log.d(TAG, "onRecordingStopped")
            }
        }
    }

    /**
     * Counts remote participants only: 0 returns false, 1 returns true, and 2 or more throws a
     * RuntimeException that is not caught in this class.
     */
    fun hasNecessaryParticipants(room: Room): Boolean {
        if (room.remoteParticipants.size > 1) {
            throw RuntimeException(String.format(UNSUPPORTED_PARTICIPANT_COUNT_MSG, MAX_PARTICIPANTS))
        }
        return room.remoteParticipants.size > 0
    }

    /*
     * Attach the audio sink to the remote participant's audio track
     */
    private fun attachSink() {
        val remoteAudioTrack = (room!!.remoteParticipants[0]
            .remoteAudioTracks[0] as RemoteAudioTrackPublication).remoteAudioTrack
        remoteAudioTrack!!.addSink(audioSink)
        toggleAudioSinkButton!!.setColorFilter(Color.GRAY)
    }

    /*
     * Remove the audio sink from the remote participant's audio track
     */
    private fun detachSink() {
        val remoteAudioTrack = (room!!.remoteParticipants[0]
            .remoteAudioTracks[0] as RemoteAudioTrackPublication).remoteAudioTrack
        remoteAudioTrack!!.removeSink(audioSink)
        toggleAudioSinkButton!!.setColorFilter(Color.WHITE)

    }

    /**
     * Binds the views, sets button states and listeners, then joins a room. Each call therefore
     * connects again, which is why the cancel and disconnect listeners that call it also start a
     * join.
     */
    private fun initializeUI() {
        audioSinkStatusText = findViewById(R.id.status_text)
        toggleAudioSinkButton = findViewById(R.id.toggle_sink)
        toggleAudioSinkButton!!.setOnClickListener(audioSinkClickListener())
        // The room is still null on the first call, so capture starts disabled until onConnected
        // or onParticipantConnected enables it.
        toggleAudioSinkButton!!.setEnabled(room != null && room!!.remoteParticipants.size > 0)
        toggleAudioSinkButton!!.setColorFilter(Color.WHITE)
        togglePlayAudioButton = findViewById(R.id.toggle_play_file)
        togglePlayAudioButton!!.setEnabled(wavFileHelper!!.doesFileExist())
        togglePlayAudioButton!!.setOnClickListener(playAudioClickListener())
        connectActionFab = findViewById(R.id.connect_action_fab)
        btnEndCall = findViewById(R.id.btnEndCall)
        // Shown only briefly: connectToRoom later in this method calls setDisconnectAction, which
        // replaces both the icon and the listener.
        connectActionFab!!.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                android.R.drawable.sym_call_outgoing
            )
        )
        connectActionFab!!.setOnClickListener(connectActionClickListener())
        // Only notifies the server. When the END_CALL response arrives, success refreshes the
        // profile and that handler disconnects and closes the screen, while a non-success response
        // disconnects directly.
        btnEndCall!!.setOnClickListener {
            if (isFromNotification) {
                disconnectCallAndUpdateOnServer(
                    otherMemberId,
                    session.getUserData("key_user_id")
                )
            } else {
                declineCall(otherMemberId)
                disconnectCallAndUpdateOnServer(
                    session.getUserData("key_user_id"),
                    otherMemberId
                )
            }

        }

        //Auto connect
        accessToken = session.getTwillioTocken(SessionManager.TWILLIO_TOCKEN)
        // Any exception while building or joining the room closes the screen.
        try {
            // The outgoing room name is the user's name followed by their id, so name "Sam" with
            // id "42" gives "Sam42". A null name produces a "null" prefix.
            val roomName = session.userDataModel.name + session.userDataModel.id
            AppDebugLog.print("roomName created : $roomName")
            // The answering side joins the room named in the notification instead.
            if (isFromNotification) {
                connectToRoom(this.roomName)
            } else {
                connectToRoom(roomName)

            }
        } catch (e: Exception) {
            AppDebugLog.print("Exception : ${e.localizedMessage}")
            finish()

        }
    }

    /*
     * Show the Connect dialog to allow the user to enter a room name for the
     * connection and provide a listener to handle connect and cancel actions
     */
    private fun showConnectDialog() {
        // Dialog.createConnectDialog receives the text field and both listeners. The dialog
        // reference is kept so the cancel listener can dismiss it.
        val roomEditText = EditText(this)
        connectDialog = Dialog.createConnectDialog(
            roomEditText,
            connectClickListener(roomEditText),
            cancelConnectDialogClickListener(),
            this
        )
        connectDialog!!.show()
    }

    /*
     * Update the connect FAB to display news actions using a disconnect icon
     */
    private fun setDisconnectAction() {
        // From here the FAB leaves the room instead of opening the connect dialog.
        connectActionFab!!.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_call_end_white_24px)
        )
        connectActionFab!!.setOnClickListener(disconnectClickListener())
    }

    /*
     * Enable/disable AudioSink widget
     */
    private fun enableAudioSinkButton(isEnabled: Boolean) {
        toggleAudioSinkButton!!.setEnabled(isEnabled)
    }

    /*
     * Enable/disable playFile button
     */
    private fun enablePlayFileButton(isEnabled: Boolean) {
        togglePlayAudioButton!!.setEnabled(isEnabled)
    }

    /*
     * Toggle capturing of the remote audio into a WAV file.
     */
    private fun audioSinkClickListener(): View.OnClickListener {
        return View.OnClickListener { view: View? ->
            try {
                // The file state decides the direction. The file is created before the sink is
                // attached so that the first buffers have somewhere to go. An IOException is
                // printed and the status text stays unchanged.
                if (wavFileHelper!!.isFileWriteInProgress) {
                    wavFileHelper!!.finish()
                    detachSink()
                    // The play button is enabled only once the file exists and writing has
                    // finished.
                    enablePlayFileButton(
                        wavFileHelper!!.doesFileExist() &&
                                !wavFileHelper!!.isFileWriteInProgress
                    )
                    audioSinkStatusText!!.text =
                        getString(R.string.status_finished_capturing)
                } else {
                    wavFileHelper!!.createFile()
                    attachSink()
                    audioSinkStatusText!!.text = getString(R.string.status_capturing)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun playAudioClickListener(): View.OnClickListener {
        return View.OnClickListener { view: View? ->
            if (mediaPlayerHelper!!.isPlaying) {
                mediaPlayerHelper!!.stopPlaying()
                togglePlayAudioButton!!.setImageDrawable(
                    getResources().getDrawable(
                        android.R.drawable.ic_media_play
                    )
                )
            } else {
                // The snackbar is anchored to the FAB, and the icon stays on play.
                if (!wavFileHelper!!.doesFileExist()) {
                    Snackbar.make(
                        connectActionFab!!,
                        "Couldn't find AudioSink Recording",
                        Snackbar.LENGTH_SHORT
                    ).show()
                    togglePlayAudioButton!!.setImageDrawable(
                        getResources().getDrawable(
                            android.R.drawable.ic_media_play
                        )
                    )
                } else {
                    try {
                        mediaPlayerHelper!!.playFile(wavFileHelper!!.fullFilePath) {
                            // switch the image back to play if the player has finished the playback.
                            if (!mediaPlayerHelper!!.isPlaying) {
                                togglePlayAudioButton!!.setImageDrawable(
                                    getResources().getDrawable(
                                        android.R.drawable.ic_media_play
                                    )
                                )
                            }
                        }
                        // switch the image to pause to show the player is currently playing.
                        togglePlayAudioButton!!.setImageDrawable(
                            getResources().getDrawable(
                                android.R.drawable.ic_media_pause
                            )
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /*
     * Connect to a room with the room name input by the user
     */
    private fun connectClickListener(roomEditText: EditText): DialogInterface.OnClickListener {
        // Joins whatever name was typed. Empty text is passed through as an empty room name.
        return DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
            /*
             * Connect to room
             */
            connectToRoom(roomEditText.text.toString())
        }
    }

    /*
     * Disconnect from room; onDisconnected then closes the screen. initializeUI joins a room, so
     * it runs only when there is none to leave.
     */
    private fun disconnectClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View? ->
            if (room != null) {
                room!!.disconnect()
            } else {
                initializeUI()
            }
        }
    }

    private fun connectActionClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View? -> showConnectDialog() }
    }

    private fun cancelConnectDialogClickListener(): DialogInterface.OnClickListener {
        // Cancelling runs initializeUI, which joins the default room again, before the dialog is
        // dismissed.
        return DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
            initializeUI()
            connectDialog!!.dismiss()
        }
    }

    /**
     * Creates a new looping player each time. It keeps playing until stopCallingSound is called.
     */
    private fun playCallingSound() {
        mp = MediaPlayer.create(this, R.raw.sound_waiting)
        mp!!.isLooping = true
        mp!!.start()
    }

    private fun stopCallingSound() {
        // If no ringback was ever started, a player is created just to be stopped, so mp is
        // non-null after this method returns.
        if (mp != null) {
            mp!!.stop()
        } else {

            mp = MediaPlayer.create(this, R.raw.sound_waiting)
            mp!!.stop()
        }


    }

    /**
     * Elapsed time is now minus the timer base. For example, base 100000 ms and now 165400 ms give
     * 65400 ms, which becomes 65 whole seconds. The check applies only to calls placed by this
     * user.
     */
    override fun onChronometerTick(chronometer: Chronometer?) {
        val time = chronometer!!.base
        val now = SystemClock.elapsedRealtime()
        val duration: Long = now - time

        spendSecondsOnCall = TimeUnit.MILLISECONDS.toSeconds(duration).toFloat()
        val allowedSeconds = allowMinToCall * 60
        if (!isFromNotification) {
            AppDebugLog.print("allowedSeconds : $allowedSeconds")
            AppDebugLog.print("spend seconds : $spendSecondsOnCall")
            // At the limit the timer stops, so no further ticks repeat the request, and the same
            // decline and end-call sequence as the end-call button runs.
            if (spendSecondsOnCall >= allowedSeconds) {
                chronometer.stop()
                if (isFromNotification) {
                    disconnectCallAndUpdateOnServer(
                        otherMemberId,
                        session.getUserData("key_user_id")
                    )
                } else {
                    declineCall(otherMemberId)
                    disconnectCallAndUpdateOnServer(
                        session.getUserData("key_user_id"),
                        otherMemberId
                    )
                }
            }
        }
    }

    /**
     * Builds the END_CALL form: type 1, member and receiver ids in the order the caller passes
     * them, the duration as a float string such as "65.0", and the caller id. The cast to
     * Map<String, String> is unchecked, so null values pass through.
     */
    private fun disconnectCallAndUpdateOnServer(id: String?, receiver_member_id: String?) {
        val map = HashMap<String, String?>()
        map["type"] = "1"
        map["member_id"] = id
        map["duration"] = spendSecondsOnCall.toString()
        map["receiver_member_id"] = receiver_member_id
        map["caller_member_id"] = otherMemberIdForSpCase
        viewModel.postDataApiCall(
            "https://app.example/api/twillio/end-call",
            map as Map<String, String>, "END_CALL"
        )
    }

    /**
     * Asks the server to ring otherMemberId. onConnected calls it only when this user is alone in
     * the room.
     */
    private fun initiateCall() {
        val map = HashMap<String, String?>()
        map["type"] = "1"
        map["member_id"] = otherMemberId
        viewModel.postDataApiCall(
            "https://app.example/api/twillio/Initiate-call",
            map as Map<String, String>, "INITIATE_CALL"
        )
    }

    /**
     * Handles POST responses by requestTag inside a lifecycle coroutine. Failures of any request
     * disconnect the room, which lets onDisconnected close the screen.
     */
    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {

                    lifecycleScope.launch {
                        val requestTag = it.value.get("requestTag").asString ?: null
                        AppDebugLog.print("getResponse in ${requestTag} : ${it.value}")
                        when (requestTag) {
                            "INITIATE_CALL" -> {
                                // A success needs no action. Any other status closes the screen
                                // after 500 ms and shows the server's message.
                                if (it.value.get("status").asString.equals("success", true)) {
                                } else {
                                    Handler().postDelayed({
                                        this@AudioCallActivity.finish()
                                    }, 500)
                                    Toast.makeText(
                                        this@AudioCallActivity,
                                        it.value.get("message").asString,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            "END_CALL" -> {
                                // A successful end clears the busy flags and refreshes the
                                // profile. The GET_MY_PROFILE handler then disconnects and closes
                                // the screen.
                                if (it.value.get("status").asString.equals("success", true)) {
                                    Application.callBusy = false
                                    Application.callBusyForNotification = false

                                    getMyProfileRequest()
                                } else if (room != null) {
                                    // The call still ends here when the server does not record it.
                                    room!!.disconnect()
                                }
                            }
                            "DECLINE_CALL" -> {
                                // A successful decline only clears the busy flags. The room is
                                // left as it is.
                                if (it.value.get("status").asString.equals("success", true)) {
                                    Application.callBusy = false
                                    Application.callBusyForNotification = false

                                }
                            }

                        }
                    }
                }
                is Resource.Failure -> {
                    // A failed call request ends the call here, as the server may not hold it.
                    if (room != null) {
                        room!!.disconnect()
                    }
                    if (it.isNetworkError) {
                        Toast.makeText(
                            this,
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            this,
                            "Something went wrong, Please try again later!!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * The response arrives in handleGetApiResponse under the GET_MY_PROFILE tag.
     */
    fun getMyProfileRequest() {
        viewModel.getDataApiCall(
            "https://app.example/api/get-profile",
            "GET_MY_PROFILE"
        )
    }

    /**
     * Handles GET responses. A successful profile refresh stores the updated user data, which
     * includes the credit used by the next call's limit, then leaves the room and closes the
     * screen.
     */
    private fun handleGetApiResponse() {
        viewModel.getApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {

                    lifecycleScope.launch {
                        val requestTag = it.value.get("requestTag").asString ?: null
                        AppDebugLog.print("getResponse in ${requestTag} : ${it.value}")

                        when (requestTag) {
                            "GET_MY_PROFILE" -> {
                                // Status code 1001 together with status "error" opens the
                                // session-expired screen. The success check below is still
                                // evaluated afterwards.
                                if (it.value.get("status_code").asString.equals("1001", true) && it.value.get("status").asString.equals("error", true)) {
                                    startActivity(Intent(this@AudioCallActivity, SessionExpiredActivity::class.java))

                                }
                                if (it.value.get("status").asString.equals("success", true)) {

                                    // The user model, the id and the gender are stored separately,
                                    // so later getUserData("key_user_id") reads see the refreshed
                                    // id.
                                    val userData = it.value.get("data").asJsonObject
                                    val userDataFinal: UserDataModel =
                                        gson.fromJson(userData, UserDataModel::class.java)
                                    session.storeUserDataModel(userDataFinal)
                                    session.storeUserData(
                                        "key_user_id",
                                        userData.get("id").asString
                                    )
                                    session.storeUserData(
                                        "KEY_GENDER",
                                        userData.get("gender").asString
                                    )
                                    if (room != null) {
                                        room!!.disconnect()

                                    }
                                    // The 500 ms delay lets the room disconnect begin before the
                                    // screen closes.
                                    Handler().postDelayed({
                                        this@AudioCallActivity.finish()
                                    }, 500)
                                }
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    // Both branches show the same no-connection message. The call is left as it
                    // is.
                    if (it.isNetworkError) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Sends type 1 with the given member id under the DECLINE_CALL tag. Each caller passes
     * otherMemberId.
     */
    private fun declineCall(id: String?) {
        val map = HashMap<String, String?>()
        map["type"] = "1"
        map["member_id"] = id
        viewModel.postDataApiCall(
            "https://app.example/api/twillio/decline-call",
            map as Map<String, String>, "DECLINE_CALL"
        )
    }


    private fun updateAudioDeviceIcon(selectedAudioDevice: String) {
    }

    // Back navigation is disabled during a call.
    override fun onBackPressed() {

    }

    /**
     * Handles the local call-decline broadcast, which is only received between onResume and
     * onPause. It shows the status, leaves the room if there is one, and closes the screen after
     * 800 ms.
     */
    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            /* When invitation cancel we are stopping incoming call from call activity */

            AppDebugLog.print("Call Decline from partner")
            audioSinkStatusText!!.text = "Call Declined"
            if (this@AudioCallActivity.room != null) {
                room!!.disconnect()
            }
            Handler().postDelayed({
                this@AudioCallActivity.finish()
            }, 800)
        }
    }
}
