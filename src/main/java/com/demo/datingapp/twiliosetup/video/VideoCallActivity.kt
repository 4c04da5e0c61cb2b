package com.demo.datingapp.twiliosetup.video

import android.Manifest
import android.annotation.TargetApi
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityVideoCallBinding
import com.demo.datingapp.databinding.ContentVideoBinding
import com.demo.datingapp.extension.getColorCompat
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.Picasso
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import com.twilio.video.AudioCodec
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.G722Codec
import com.twilio.video.H264Codec
import com.twilio.video.IsacCodec
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.OpusCodec
import com.twilio.video.PcmaCodec
import com.twilio.video.PcmuCodec
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoCodec
import com.twilio.video.VideoTrack
import com.twilio.video.Vp8Codec
import com.twilio.video.Vp9Codec
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.concurrent.TimeUnit
import tvi.webrtc.voiceengine.WebRtcAudioManager
import tvi.webrtc.voiceengine.WebRtcAudioUtils

/**
 * The video call screen, the sibling of AudioCallActivity. Outgoing calls (extras id, name,
 * photo_url) create a room named after the user's own name and id, ask the server to alert the
 * callee (INITIATE_CALL, type "2") and play a ringback until the callee joins. Incoming calls
 * (extras room_name, caller_member_id, caller_member_name, caller_member_image, isFromNotification)
 * join the caller's room. The chronometer runs while both sides are in the room; the calling side
 * hangs up by itself when the credit no longer covers videoCallCoinPerMin for the elapsed time.
 * Responses go to handleApiResponse and handleGetApiResponse (VideoCallActivityHandle*.kt).
 */
@AndroidEntryPoint(AppCompatActivity::class)
class VideoCallActivity : Chronometer.OnChronometerTickListener, Hilt_VideoCallActivity() {
    private val MAX_PARTICIPANTS = 2
    private val CAMERA_MIC_PERMISSION_REQUEST_CODE = 1
    private val TAG = "VideoCallActivity"
    private val UNSUPPORTED_PARTICIPANT_COUNT_MSG = "This is only supports %d participants"
    private val LOCAL_AUDIO_TRACK_NAME = "mic"
    private val LOCAL_VIDEO_TRACK_NAME = "camera"

    // Twilio token (will be set in onCreate)
    private var TWILIO_ACCESS_TOKEN: String? = ""

    private lateinit var binding: ActivityVideoCallBinding
    private lateinit var contentBinding: ContentVideoBinding
    private val btnEndVideoCall get() = binding.btnEndVideoCall
    private val connectActionFab get() = binding.connectActionFab
    private val layoutCallControls get() = binding.layoutCallControls
    private val localVideoActionFab get() = binding.localVideoActionFab
    private val muteActionFab get() = binding.muteActionFab
    private val switchCameraActionFab get() = binding.switchCameraActionFab
    private val chronometer get() = contentBinding.chronometer
    private val imgImage get() = contentBinding.imgImage
    private val layoutMicOff get() = contentBinding.layoutMicOff
    private val layoutThumbnailVideoView get() = contentBinding.layoutThumbnailVideoView
    private val lblName get() = contentBinding.lblName
    private val primaryVideoView get() = contentBinding.primaryVideoView
    private val reconnectingProgressBar get() = contentBinding.reconnectingProgressBar
    private val thumbnailVideoView get() = contentBinding.thumbnailVideoView
    private val videoStatusTextView get() = contentBinding.videoStatusTextView
    private var disconnectedFromOnDestroy = false

    /*
     * The local tracks and the settings below are read by VideoCallActivityConnectToRoomOptions
     * when the room is joined, so they are not private.
     */
    var localAudioTrack: LocalAudioTrack? = null
    var localVideoTrack: LocalVideoTrack? = null
    private var cameraCapturer: CameraCapturer? = null

    /**
     * The preferred codecs, bitrates and subscription mode come from the session preferences
     * under SessionManager's PREF_* keys. Nothing in the app writes them yet, so the defaults
     * apply: Opus, VP8 without simulcast, no bitrate limit, automatic subscription.
     */
    val audioCodec: AudioCodec
        get() = when (session.pref!!.getString(
            SessionManager.PREF_AUDIO_CODEC,
            SessionManager.PREF_AUDIO_CODEC_DEFAULT
        )) {
            "isac" -> IsacCodec()
            "opus" -> OpusCodec()
            "PCMA" -> PcmaCodec()
            "PCMU" -> PcmuCodec()
            "G722" -> G722Codec()
            else -> OpusCodec()
        }

    val videoCodec: VideoCodec
        get() = when (session.pref!!.getString(
            SessionManager.PREF_VIDEO_CODEC,
            SessionManager.PREF_VIDEO_CODEC_DEFAULT
        )) {
            "VP8" -> Vp8Codec(
                session.pref!!.getBoolean(
                    SessionManager.PREF_VP8_SIMULCAST,
                    SessionManager.PREF_VP8_SIMULCAST_DEFAULT
                )
            )
            "H264" -> H264Codec()
            "VP9" -> Vp9Codec()
            else -> Vp8Codec()
        }

    /*
     * Encoding parameters represent the sender side bandwidth constraints (0 = no limit).
     */
    val encodingParameters: EncodingParameters
        get() {
            val maxAudioBitrate = (session.pref!!.getString(
                SessionManager.PREF_SENDER_MAX_AUDIO_BITRATE,
                SessionManager.PREF_SENDER_MAX_AUDIO_BITRATE_DEFAULT
            ) ?: SessionManager.PREF_SENDER_MAX_AUDIO_BITRATE_DEFAULT).toInt()
            val maxVideoBitrate = (session.pref!!.getString(
                SessionManager.PREF_SENDER_MAX_VIDEO_BITRATE,
                SessionManager.PREF_SENDER_MAX_VIDEO_BITRATE_DEFAULT
            ) ?: SessionManager.PREF_SENDER_MAX_VIDEO_BITRATE_DEFAULT).toInt()
            return EncodingParameters(maxAudioBitrate, maxVideoBitrate)
        }

    val enableAutomaticSubscription: Boolean
        get() = session.pref!!.getBoolean(
            SessionManager.PREF_ENABLE_AUTOMATIC_SUBSCRIPTION,
            SessionManager.PREF_ENABLE_AUTOMATIC_SUBCRIPTION_DEFAULT
        )

    // Audio management
    private var audioManager: AudioManager? = null
    private var previousAudioMode = 0
    private var previousMicrophoneMute = false
    private var audioFocusRequest: AudioFocusRequest? = null

    // Posts the delayed end-call while the room is reconnecting; cleared once it reconnects.
    private val reconnectHandler = Handler(Looper.getMainLooper())
    private val reconnectEndCall = Runnable { endCallOnServer() }

    // Access token used to connect
    private var accessToken: String? = null

    // Room object is retained in order to disconnect when the Activity is destroyed and
    // maintain a reference to participants.
    var room: Room? = null

    // Identity of the remote participant whose video is shown in the primary view.
    private var participantIdentity: String? = null

    // AudioDevices: video calls prefer the loudspeaker.
    private val audioSwitch: AudioSwitch by lazy {
        AudioSwitch(
            applicationContext,
            preferredDeviceList = listOf(AudioDevice.Speakerphone::class.java, AudioDevice.Earpiece::class.java)
        )
    }
    private var intentFilter: IntentFilter? = null
    private var br: BroadcastReceiver? = null

    // True while the camera/microphone permission dialog is up, so onPause does not enter
    // picture-in-picture underneath it.
    private var isRequestingPermissions = false

    private var photoUrl = ""
    private var otherMemberId = ""
    private var otherMemberIdForSpCase = ""
    private var otherMemberName = ""
    private var callerMemberPhoto = ""
    private var roomName = ""
    var spendSecondsOnCall: Float = 0f
    var allowMinToCall: Float = 0f
    lateinit var session: SessionManager
    private val viewModel: BaseViewModel by ViewModelLazy(
        BaseViewModel::class,
        VideoCallActivityViewModelStore(this),
        VideoCallActivityDefaultViewModelFactory(this)
    ) { defaultViewModelCreationExtras }
    var mp: MediaPlayer? = null

    private var isFromNotification: Boolean = false
    /**
     * This date format is used when parsing the profile into UserDataModel.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        showWhenLockedAndTurnScreenOn()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.statusBarColor = getColorCompat(R.color.bg_call_screen)
        binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // content_video is merged into activity_video_call, so its views are found from the root.
        contentBinding = ContentVideoBinding.bind(binding.root)
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true)
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true)
        WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true)
        WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(false)
        WebRtcAudioUtils.deviceIsBlacklistedForOpenSLESUsage()
        // Another component of the app broadcasts this action locally when the other member
        // declines. UpdateBroadcastReceiver then disconnects and closes the screen.
        intentFilter = IntentFilter("com.demo.datingapp.user.call.decline")
        br = UpdateBroadcastReceiver()
        // Application.appContext must already be set; this throws otherwise.
        session = SessionManager(Application.appContext!!)
        TWILIO_ACCESS_TOKEN = session.getTwillioTocken(SessionManager.TWILLIO_TOCKEN)
        AppDebugLog.print("my tocken video : [hidden]")
        observePostApiResponse()
        observeGetApiResponse()
        isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        if (isFromNotification) {
            // getStringExtra returns null for a missing extra, and Kotlin's toString on null
            // yields the text "null", so these fields are never null.
            roomName = intent.getStringExtra("room_name").toString()
            otherMemberId = intent.getStringExtra("caller_member_id").toString()
            otherMemberIdForSpCase = intent.getStringExtra("caller_member_id").toString()
            callerMemberPhoto = intent.getStringExtra("caller_member_image").toString()
            otherMemberName =
                if (intent.getStringExtra("caller_member_name") != null) intent.getStringExtra("caller_member_name")
                    .toString() else "N/A"
            Picasso.get()
                .load(callerMemberPhoto)
                .error(R.drawable.ic_avatar_placeholder)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into(imgImage)
            lblName.text = otherMemberName
        } else {
            // session.userDataModel.id must be non-null on the calling side.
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
            // Minutes the stored balance covers at the video rate, e.g. credit 50 at 10 per minute
            // gives 5.0 minutes (300 seconds at each chronometer tick). Float division, so a zero
            // rate gives Infinity or NaN and the limit never triggers. Only the calling side is
            // limited, so only it reads the rate; a null credit or rate throws here.
            allowMinToCall =
                session.userDataModel.credit!!.toFloat() / session.userDataModel.videoCallCoinPerMin!!.toFloat()
        }

        // UI initialization
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Video calls run on the loudspeaker.
        audioManager!!.isSpeakerphoneOn = true
        chronometer.visibility = View.GONE
        layoutThumbnailVideoView.visibility = View.GONE
        layoutMicOff.visibility = View.GONE
        reconnectingProgressBar.visibility = View.GONE
        initializeUI()
        /*
         * Check camera and microphone permissions. The room is joined once the tracks exist, or
         * once the permissions were refused (then without them).
         */
        if (!checkPermissionForCameraAndMicrophone()) {
            requestPermissionForCameraAndMicrophone()
        } else {
            createAudioAndVideoTracks()
            setAccessToken()
            // Device changes are not handled.
            audioSwitch.start { audioDevices: List<AudioDevice>, device: AudioDevice? -> }
            audioSwitch.activate()
            connectToCallRoom()
        }
    }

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
        // Reapplies the loudspeaker, since other apps or the system may change routing while
        // paused.
        audioManager!!.isSpeakerphoneOn = true

        val mMessageReceiver = LocalBroadcastManager.getInstance(this)
        // The receiver is registered here and unregistered in onPause, so decline broadcasts reach
        // it only while the activity is resumed.
        mMessageReceiver.registerReceiver(br!!, intentFilter!!)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears every notification this app has posted, including the incoming-call one that
        // opened this screen.
        notificationManager.cancelAll()

        // Picture-in-picture hid the controls; they come back at full size.
        layoutCallControls.visibility = View.VISIBLE
        btnEndVideoCall.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // unregister the call-decline receiver
        val mMessageReceiver = LocalBroadcastManager.getInstance(this)
        mMessageReceiver.unregisterReceiver(br!!)

        // Entering picture-in-picture hides the call controls; onResume restores them.
        if (!isFinishing && !isRequestingPermissions) {
            startPictureInPicture()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
            // Consuming the key stops it reaching the rest of the dispatch chain while the call
            // screen is focused.
            Toast.makeText(this@VideoCallActivity, "You can't lock device during active call", Toast.LENGTH_SHORT).show()
            return true
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun startPictureInPicture(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 2:4 ratio gives a portrait window twice as tall as it is wide, as for the voice
            // call. The platform refuses the call (IllegalStateException) when the manifest entry
            // lacks android:supportsPictureInPicture="true"; the call then stays full screen.
            val pipParams = PictureInPictureParams.Builder()
                .setAspectRatio(
                    Rational(
                        2,
                        4
                    )
                ).build()
            try {
                enterPictureInPictureMode(pipParams)
            } catch (e: IllegalStateException) {
                AppDebugLog.print("enterPictureInPictureMode : ${e.localizedMessage}")
                return false
            }
            layoutCallControls.visibility = View.GONE
            btnEndVideoCall.visibility = View.GONE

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
            room!!.disconnect()
            // Set before onDisconnected is delivered so that callback skips resetting audio and
            // the video views on a dying activity.
            disconnectedFromOnDestroy = true
        }

        /*
         * Release the local audio and video tracks ensuring any memory allocated to audio or
         * video is freed.
         */
        releaseLocalTracks()
        releaseCallingSound()
        audioSwitch.deactivate()
        audioSwitch.stop()
        // Busy flags are reset so later incoming calls are no longer treated as arriving during a
        // call.
        Application.callBusy = false
        Application.callBusyForNotification = false
        super.onDestroy()
    }

    override fun finish() {
        // finishAndRemoveTask also drops the call screen from recents. Every delayed finish in
        // this class goes through this override.
        if (Build.VERSION.SDK_INT >= 21) {
            super.finishAndRemoveTask()
        } else {
            super.finish()
        }
    }

    override fun onStop() {
        /*
         * Release the local tracks ensuring any memory allocated to audio and video is freed.
         */
        releaseLocalTracks()
        audioSwitch.deactivate()
        Application.callBusy = false
        Application.callBusyForNotification = false
        // Leaving the foreground fully ends the call. The server is notified, and finish runs 500
        // ms later.
        endCallOnServer()
        Handler(Looper.getMainLooper()).postDelayed({
            this@VideoCallActivity.finish()
        }, 500)
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_MIC_PERMISSION_REQUEST_CODE) {
            isRequestingPermissions = false
            // An empty result means the request was interrupted; that counts as refused.
            var permissionsGranted = grantResults.isNotEmpty()
            for (grantResult in grantResults) {
                // Both the camera and the microphone must be granted before the tracks are created.
                permissionsGranted =
                    permissionsGranted and (grantResult == PackageManager.PERMISSION_GRANTED)
            }
            if (permissionsGranted) {
                createAudioAndVideoTracks()
                audioSwitch.start { audioDevices: List<AudioDevice>, device: AudioDevice? -> }
                audioSwitch.activate()
            } else {
                Toast.makeText(
                    this,
                    R.string.permissions_needed,
                    Toast.LENGTH_LONG
                ).show()
            }
            setAccessToken()
            connectToCallRoom()
        }
    }

    private fun setAccessToken() {
        accessToken = TWILIO_ACCESS_TOKEN
    }

    private fun checkPermissionForCameraAndMicrophone(): Boolean {
        val resultCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val resultMic = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        return resultCamera == PackageManager.PERMISSION_GRANTED &&
                resultMic == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissionForCameraAndMicrophone() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
        ) {
            Toast.makeText(
                this,
                R.string.permissions_needed,
                Toast.LENGTH_LONG
            ).show()
        }
        // The answer arrives in onRequestPermissionsResult, which then joins the room.
        isRequestingPermissions = true
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            CAMERA_MIC_PERMISSION_REQUEST_CODE
        )
    }

    private fun createAudioAndVideoTracks() {
        // Share your microphone
        localAudioTrack = LocalAudioTrack.create(this, true, LOCAL_AUDIO_TRACK_NAME)

        // Share your camera; until the other member's video arrives it fills the screen.
        cameraCapturer = CameraCapturer(this, CameraCapturer.CameraSource.FRONT_CAMERA)
        localVideoTrack = LocalVideoTrack.create(this, true, cameraCapturer!!, LOCAL_VIDEO_TRACK_NAME)
        primaryVideoView.mirror = true
        localVideoTrack?.addRenderer(primaryVideoView)
    }

    private fun releaseLocalTracks() {
        if (localAudioTrack != null) {
            localAudioTrack!!.release()
            localAudioTrack = null
        }
        if (localVideoTrack != null) {
            localVideoTrack!!.release()
            localVideoTrack = null
        }
    }

    /**
     * Outgoing calls name the room after the user's own name followed by their id. Incoming
     * calls join the room_name taken from the intent. Any exception while connecting, including
     * a null access token or a missing stored profile, ends the activity instead of leaving an
     * unconnected call screen.
     */
    private fun connectToCallRoom() {
        //Auto connect
        accessToken = session.getTwillioTocken(SessionManager.TWILLIO_TOCKEN)
        try {
            if (isFromNotification) {
                connectToRoom(roomName)
            } else {
                val ownRoomName = session.userDataModel.name + session.userDataModel.id
                AppDebugLog.print("roomName created : $ownRoomName")
                connectToRoom(ownRoomName)
            }
        } catch (e: Exception) {
            AppDebugLog.print("Exception : ${e.localizedMessage}")
            finish()
        }
    }

    private fun connectToRoom(roomName: String) {
        AppDebugLog.print("In connectToRoom")
        configureAudio(true)
        // accessToken must be non-null here. The tracks, codecs and encoding parameters are read
        // from this activity by VideoCallActivityConnectToRoomOptions; a missing track is left out.
        val connectOptions = ConnectOptions.Builder(accessToken!!)
            .also(VideoCallActivityConnectToRoomOptions(roomName, this))
            .build()
        room = Video.connect(this, connectOptions, roomListener())
        // After a connect attempt the FAB becomes a hang-up action.
        setDisconnectAction()
    }

    /**
     * Enable saves the current mode and mute state, and disable restores them. Calls must
     * alternate, because a second enable in a row would save the in-call state as the one to
     * restore.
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && audioFocusRequest != null) {
                audioManager!!.abandonAudioFocusRequest(audioFocusRequest!!)
            } else {
                audioManager!!.abandonAudioFocus(null)
            }
            audioManager!!.isMicrophoneMute = previousMicrophoneMute
        }
    }

    private fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            // Transient gain tells other apps to pause only for the length of the call. Delayed
            // gain lets focus be granted later instead of failing outright.
            val focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener { i: Int -> }
                    .build()
            audioFocusRequest = focusRequest
            audioManager!!.requestAudioFocus(focusRequest)
        } else {
            // Before Android 8.0 focus is requested per stream type instead of with audio
            // attributes.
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
        return object : Room.Listener {
            override fun onConnected(room: Room) {
                AppDebugLog.print("onConnected")
                // This flag is true while connected and cleared on failure, on disconnect and when
                // the peer leaves.
                Application.callBusyForNotification = true

                videoStatusTextView.text = String.format("Connected to %s", room.name)
                title = room.name
                // A participant already being in the room means this side joined an existing call.
                // For incoming calls the timer starts here; the calling side starts it in
                // onParticipantConnected.
                if (hasNecessaryParticipants(room)) {
                    videoStatusTextView.visibility = View.GONE
                    addRemoteParticipant(room.remoteParticipants[0])
                    if (isFromNotification) {
                        startChronometer()
                    }
                } else {
                    // An empty room means this side created it. The server is asked to alert the
                    // other member, and the ringback tone plays until they join.
                    initiateCall()
                    videoStatusTextView.visibility = View.VISIBLE
                    videoStatusTextView.text = "Ringing..."
                    // In-call audio mode is released while ringing, so the ringback plays under
                    // the previous mode. onParticipantConnected enables it again.
                    configureAudio(false)
                    playCallingSound()
                }
            }

            override fun onReconnecting(room: Room, twilioException: TwilioException) {
                AppDebugLog.print("onReconnecting : ${twilioException.localizedMessage}")
                videoStatusTextView.visibility = View.VISIBLE
                videoStatusTextView.text = "Reconnecting"
                reconnectingProgressBar.visibility = View.VISIBLE
                chronometer.stop()
                // Five seconds after reconnection starts, unless the room has reconnected, the call
                // is reported as ended on the server. The argument order per direction matches the
                // end-call button.
                reconnectHandler.postDelayed(reconnectEndCall, 5000)
            }

            override fun onReconnected(room: Room) {
                AppDebugLog.print("onReconnected")
                reconnectHandler.removeCallbacks(reconnectEndCall)
                videoStatusTextView.text = "Connected"
                reconnectingProgressBar.visibility = View.GONE
                Handler(Looper.getMainLooper()).postDelayed({
                    videoStatusTextView.visibility = View.GONE
                }, 500)

                Application.callBusyForNotification = true
            }

            /**
             * The failure text stays visible for 800 ms before the screen closes.
             */
            override fun onConnectFailure(room: Room, e: TwilioException) {
                AppDebugLog.print("onConnectFailure : ${e.localizedMessage}")
                Application.callBusyForNotification = false
                videoStatusTextView.visibility = View.VISIBLE
                videoStatusTextView.text = getString(R.string.connect_failed)
                configureAudio(false)
                stopCallingSound()

                Handler(Looper.getMainLooper()).postDelayed({
                    this@VideoCallActivity.finish()
                }, 800)
            }

            /**
             * Runs for both local and remote disconnects, and always finishes after 800 ms.
             */
            override fun onDisconnected(room: Room, e: TwilioException?) {
                AppDebugLog.print("onDisconnected : ${e?.localizedMessage}")
                Application.callBusyForNotification = false
                videoStatusTextView.visibility = View.VISIBLE
                videoStatusTextView.text = "Disconnected"
                reconnectingProgressBar.visibility = View.GONE
                // Clearing the reference keeps onDestroy from disconnecting a room that is already
                // gone.
                this@VideoCallActivity.room = null
                // Don't reset audio and the video views if disconnect happened from onDestroy.
                if (!disconnectedFromOnDestroy) {
                    configureAudio(false)
                    moveLocalVideoToPrimaryView()
                }
                stopCallingSound()
                Handler(Looper.getMainLooper()).postDelayed({
                    this@VideoCallActivity.finish()
                }, 800)
            }

            override fun onParticipantConnected(
                room: Room,
                remoteParticipant: RemoteParticipant
            ) {
                AppDebugLog.print("onParticipantConnected : ${remoteParticipant.identity}")
                if (hasNecessaryParticipants(room)) {
                    addRemoteParticipant(remoteParticipant)
                    startChronometer()
                    // Communication mode and an unmuted mic are applied only now that the other
                    // side has joined, which also stops the ringback.
                    configureAudio(true)
                    stopCallingSound()
                    Application.callBusyForNotification = true
                }
            }

            override fun onParticipantDisconnected(
                room: Room,
                remoteParticipant: RemoteParticipant
            ) {
                AppDebugLog.print("onParticipantDisconnected : ${remoteParticipant.identity}")
                removeRemoteParticipant(remoteParticipant)
                // Runs only once the room is back to no remote participants. It stops the timer
                // and leaves the "Disconnected" text up for 2 seconds before finishing.
                if (!hasNecessaryParticipants(room)) {
                    chronometer.stop()
                    videoStatusTextView.visibility = View.VISIBLE
                    videoStatusTextView.text = "Disconnected"
                    Application.callBusyForNotification = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        this@VideoCallActivity.finish()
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

    /*
     * RemoteParticipant events listener: the other member's camera track may be subscribed
     * after they joined, and is shown as soon as it is.
     */
    private fun remoteParticipantListener(): RemoteParticipant.Listener {
        return object : RemoteParticipant.Listener {
            override fun onVideoTrackSubscribed(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
                remoteVideoTrack: RemoteVideoTrack
            ) {
                AppDebugLog.print("onVideoTrackSubscribed : ${remoteVideoTrack.name}")
                addRemoteParticipantVideo(remoteVideoTrack)
            }

            override fun onVideoTrackUnsubscribed(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
                remoteVideoTrack: RemoteVideoTrack
            ) {
                AppDebugLog.print("onVideoTrackUnsubscribed : ${remoteVideoTrack.name}")
                removeParticipantVideo(remoteVideoTrack)
            }
        }
    }

    /**
     * Returns true only when exactly one remote participant is present, and false when the room is
     * empty. Any second remote participant throws, with the message formatted from
     * MAX_PARTICIPANTS as "This is only supports 2 participants", so every listener callback that
     * calls this runs under a strict two-party limit.
     */
    fun hasNecessaryParticipants(room: Room): Boolean {
        if (room.remoteParticipants.size > 1) {
            throw RuntimeException(String.format(UNSUPPORTED_PARTICIPANT_COUNT_MSG, MAX_PARTICIPANTS))
        }
        return room.remoteParticipants.size > 0
    }

    /*
     * Called when the other member joins: shows their camera in the primary view as soon as it
     * is subscribed, and listens for later subscriptions.
     */
    private fun addRemoteParticipant(remoteParticipant: RemoteParticipant) {
        participantIdentity = remoteParticipant.identity
        remoteParticipant.remoteVideoTracks.firstOrNull()?.let { remoteVideoTrackPublication ->
            if (remoteVideoTrackPublication.isTrackSubscribed) {
                remoteVideoTrackPublication.remoteVideoTrack?.let { addRemoteParticipantVideo(it) }
            }
        }
        remoteParticipant.setListener(remoteParticipantListener())
    }

    /*
     * The other member's video takes the primary view and the local camera moves to the
     * thumbnail; the avatar is no longer needed.
     */
    private fun addRemoteParticipantVideo(videoTrack: VideoTrack) {
        moveLocalVideoToThumbnailView()
        primaryVideoView.mirror = false
        videoTrack.addRenderer(primaryVideoView)
        imgImage.visibility = View.GONE
    }

    private fun removeRemoteParticipant(remoteParticipant: RemoteParticipant) {
        if (remoteParticipant.identity != participantIdentity) {
            return
        }
        remoteParticipant.remoteVideoTracks.firstOrNull()?.let { remoteVideoTrackPublication ->
            if (remoteVideoTrackPublication.isTrackSubscribed) {
                remoteVideoTrackPublication.remoteVideoTrack?.let { removeParticipantVideo(it) }
            }
        }
        participantIdentity = null
        moveLocalVideoToPrimaryView()
    }

    private fun removeParticipantVideo(videoTrack: VideoTrack) {
        videoTrack.removeRenderer(primaryVideoView)
        imgImage.visibility = View.VISIBLE
    }

    private fun moveLocalVideoToThumbnailView() {
        if (layoutThumbnailVideoView.visibility == View.GONE) {
            layoutThumbnailVideoView.visibility = View.VISIBLE
            thumbnailVideoView.visibility = View.VISIBLE
            localVideoTrack?.removeRenderer(primaryVideoView)
            localVideoTrack?.addRenderer(thumbnailVideoView)
            thumbnailVideoView.mirror =
                cameraCapturer?.cameraSource == CameraCapturer.CameraSource.FRONT_CAMERA
        }
    }

    private fun moveLocalVideoToPrimaryView() {
        if (layoutThumbnailVideoView.visibility == View.VISIBLE) {
            layoutThumbnailVideoView.visibility = View.GONE
            localVideoTrack?.removeRenderer(thumbnailVideoView)
            localVideoTrack?.addRenderer(primaryVideoView)
            primaryVideoView.mirror =
                cameraCapturer?.cameraSource == CameraCapturer.CameraSource.FRONT_CAMERA
            imgImage.visibility = View.VISIBLE
        }
    }

    private fun startChronometer() {
        videoStatusTextView.visibility = View.GONE
        chronometer.visibility = View.VISIBLE
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
        chronometer.onChronometerTickListener = this@VideoCallActivity
    }

    /**
     * Wires the call controls. The room itself is joined by connectToCallRoom once the camera and
     * microphone permissions are settled.
     */
    private fun initializeUI() {
        connectActionFab.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                android.R.drawable.sym_call_outgoing
            )
        )
        switchCameraActionFab.setOnClickListener(switchCameraClickListener())
        localVideoActionFab.setOnClickListener(localVideoClickListener())
        muteActionFab.setOnClickListener(muteClickListener())
        btnEndVideoCall.setOnClickListener {
            endCallOnServer()
        }
    }

    /*
     * Update the connect FAB to display a hang-up icon; it ends the call like btnEndVideoCall.
     */
    private fun setDisconnectAction() {
        connectActionFab.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_call_end_white_24px)
        )
        connectActionFab.setOnClickListener {
            endCallOnServer()
        }
    }

    private fun switchCameraClickListener(): View.OnClickListener {
        return View.OnClickListener {
            if (cameraCapturer != null) {
                val cameraSource = cameraCapturer!!.cameraSource
                cameraCapturer!!.switchCamera()
                // Only the front camera is shown mirrored.
                val mirror = cameraSource == CameraCapturer.CameraSource.BACK_CAMERA
                if (layoutThumbnailVideoView.visibility == View.VISIBLE) {
                    thumbnailVideoView.mirror = mirror
                } else {
                    primaryVideoView.mirror = mirror
                }
            }
        }
    }

    private fun localVideoClickListener(): View.OnClickListener {
        return View.OnClickListener {
            /*
             * Enable/disable the local video track
             */
            if (localVideoTrack != null) {
                val enable = !localVideoTrack!!.isEnabled
                localVideoTrack!!.enable(enable)
                val icon: Int
                if (enable) {
                    icon = R.drawable.ic_videocam_white_24dp
                    switchCameraActionFab.show()
                } else {
                    icon = R.drawable.ic_videocam_off_black_24dp
                    switchCameraActionFab.hide()
                }
                localVideoActionFab.setImageDrawable(ContextCompat.getDrawable(this, icon))
            }
        }
    }

    private fun muteClickListener(): View.OnClickListener {
        return View.OnClickListener {
            /*
             * Enable/disable the local audio track. The other member still sees the video.
             */
            if (localAudioTrack != null) {
                val enable = !localAudioTrack!!.isEnabled
                localAudioTrack!!.enable(enable)
                val icon = if (enable) R.drawable.ic_mic_white_24dp else R.drawable.ic_mic_off_black_24dp
                muteActionFab.setImageDrawable(ContextCompat.getDrawable(this, icon))
                layoutMicOff.visibility = if (enable) View.GONE else View.VISIBLE
            }
        }
    }

    private fun playCallingSound() {
        // The tone loops until stopCallingSound is called. create returns null when the sound
        // can't be prepared; the call then rings silently.
        mp = MediaPlayer.create(this, R.raw.sound_waiting)
        mp?.isLooping = true
        mp?.start()
    }

    private fun stopCallingSound() {
        if (mp != null && mp!!.isPlaying) {
            mp!!.stop()
        }
    }

    private fun releaseCallingSound() {
        mp?.release()
        mp = null
    }

    /**
     * Elapsed call time is measured from the chronometer base set when the call became two-party.
     * For example, 125,400 ms truncates to 125 seconds. The same value is sent as "duration" when
     * the call ends.
     */
    override fun onChronometerTick(chronometer: Chronometer?) {
        val time = chronometer!!.base
        val now = SystemClock.elapsedRealtime()
        val duration: Long = now - time

        spendSecondsOnCall = TimeUnit.MILLISECONDS.toSeconds(duration).toFloat()
        val allowedSeconds = allowMinToCall * 60
        // The credit limit is enforced only on the calling side; a call opened from a notification
        // is never cut off here.
        if (!isFromNotification) {
            AppDebugLog.print("allowedSeconds : $allowedSeconds")
            AppDebugLog.print("spend seconds : $spendSecondsOnCall")
            if (spendSecondsOnCall >= allowedSeconds) {
                chronometer.stop()
                endCallOnServer()
            }
        }
    }

    /**
     * Ends the call on the server. The caller also withdraws the call (DECLINE_CALL, for a callee
     * still ringing) before END_CALL; the callee only sends END_CALL. END_CALL success refreshes
     * the profile, which disconnects the room and closes the screen.
     */
    private fun endCallOnServer() {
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

    /**
     * The argument order depends on direction. Incoming calls pass (caller, self) and outgoing
     * calls pass (self, callee), so "member_id" is always the caller. "duration" is the float
     * seconds as text, e.g. "125.0".
     */
    private fun disconnectCallAndUpdateOnServer(id: String, receiver_member_id: String) {
        val map = HashMap<String, String>()
        map["type"] = "2"
        map["member_id"] = id
        map["duration"] = spendSecondsOnCall.toString()
        map["receiver_member_id"] = receiver_member_id
        // otherMemberIdForSpCase holds the caller's id in both directions: the caller_member_id
        // extra on incoming calls, and the user's own id on outgoing ones.
        map["caller_member_id"] = otherMemberIdForSpCase
        viewModel.postDataApiCall(
            "https://app.example/api/twillio/end-call",
            map, "END_CALL"
        )
    }

    private fun initiateCall() {
        val map = HashMap<String, String>()
        map["type"] = "2"
        map["member_id"] = otherMemberId
        viewModel.postDataApiCall(
            "https://app.example/api/twillio/Initiate-call",
            map, "INITIATE_CALL"
        )
    }

    private fun declineCall(id: String) {
        val map = HashMap<String, String>()
        map["type"] = "2"
        map["member_id"] = id
        viewModel.postDataApiCall(
            "https://app.example/api/twillio/decline-call",
            map, "DECLINE_CALL"
        )
    }

    fun getMyProfileRequest() {
        viewModel.getDataApiCall(
            "https://app.example/api/get-profile",
            "GET_MY_PROFILE"
        )
    }

    /*
     * INITIATE_CALL, DECLINE_CALL and END_CALL replies are routed by handleApiResponse
     * (VideoCallActivityHandleApiResponse.kt).
     */
    private fun observePostApiResponse() {
        viewModel.postApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> handleApiResponse(it)
                is Resource.Failure -> {
                    // A failed call request ends the call here, as the server may not hold it.
                    room?.disconnect()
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

    /*
     * The GET_MY_PROFILE reply is routed by handleGetApiResponse
     * (VideoCallActivityHandleGetApiResponse.kt).
     */
    private fun observeGetApiResponse() {
        viewModel.getApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> handleGetApiResponse(it)
                is Resource.Failure -> {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.err_msg_no_intenet_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // Back navigation is disabled during a call.
    override fun onBackPressed() {

    }

    /**
     * Disconnects the room if one is still held and finishes after 800 ms, so "Call Declined" is
     * visible first.
     */
    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            /* When invitation cancel we are stopping incoming call from call activity */

            AppDebugLog.print("Call Decline from partner")
            videoStatusTextView.visibility = View.VISIBLE
            videoStatusTextView.text = "Call Declined"
            if (this@VideoCallActivity.room != null) {
                room!!.disconnect()
            }
            Handler(Looper.getMainLooper()).postDelayed({
                this@VideoCallActivity.finish()
            }, 800)
        }
    }
}
