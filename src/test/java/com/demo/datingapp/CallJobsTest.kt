/*
 * Exercises voice and video calls end to end. A member signs in, opens a chat and starts a call,
 * and the test plays the other side: it adds participants to Video rooms, publishes audio, and
 * posts requests through OtherPhone. Pushes queued for a member id are delivered with
 * deliverPushes and read with Backend.takePushes. Elapsed call time is simulated by talk, and coin
 * cost is the server balance from credit before the call minus the balance after it.
 */
package com.demo.datingapp

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import java.nio.ByteBuffer
import org.robolectric.shadows.ShadowMediaPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.demo.datingapp.backend.Backend
import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.fcm.MyFirebaseMessagingService
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.custom.MyCallRingTonePlayer
import com.twilio.video.Room
import com.twilio.video.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Voice and video calls and the pushes that ring and end them, against the Twilio and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest {

    /**
     * The non-null assertion makes a missing view fail at this step instead of at a later one.
     */
    private fun click(view: View?) = assertTrue(view!!.performClick())

    /** Signs in as [email], opens the chat with the first member in the list and taps [button] in its toolbar. */
    private fun callFromChat(email: String, button: Int,
            granted: List<String> = listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)): Activity {
        val main = AppRun.signIn(email) as MainActivity
        // Permissions are granted before the call screen starts, so it can use the microphone and
        // camera at once. Passing an empty list makes the screen ask for them instead.
        shadowOf(AppRun.app).grantPermissions(*granted.toTypedArray())
        // Row 0 is the first member in the chat list.
        click(cell(chatList(main, 1), 0, R.id.btnChatNow))
        val chat = AppRun.next()
        // The toolbar call buttons are awaited until shown, so the click never lands on a hidden
        // view.
        assertTrue(AppRun.until { chat.findViewById<View>(button).isShown })
        click(chat.findViewById(button))
        return AppRun.next()
    }

    /**
     * [seconds] pass on the screen's chronometer. Robolectric never shows a window, and a
     * Chronometer ticks only while its window shows: its start is moved back by that time and the
     * tick it would give is delivered here (a looping ringtone keeps the looper from idling that
     * long).
     */
    private fun talk(call: Activity, id: Int, seconds: Long) {
        val chronometer = call.findViewById<Chronometer>(id)
        // With seconds 61 the base moves back by 61000 ms, so the elapsed time read in the tick
        // listener jumps by a minute and a second.
        chronometer.base -= seconds * 1000
        // The screen must have set a tick listener, or this call throws a NullPointerException.
        chronometer.onChronometerTickListener.onChronometerTick(chronometer)
    }

    private fun room(name: String): Room {
        // Waits for the newest room created through Video to reach CONNECTED, so the caller has
        // joined before a participant is added.
        assertTrue(AppRun.until { Video.rooms().lastOrNull()?.state == Room.State.CONNECTED })
        // Room names in these tests are the caller's name followed by the member id, e.g. "Arjun
        // Mehta1" for member 1.
        return Video.rooms().last().also { assertEquals(name, it.name) }
    }

    /**
     * Arjun's outgoing [call] rings, Neha answers, they talk for 61 seconds ([duringCall] runs
     * meanwhile) and Arjun hangs up with [end]; the coins it cost, which his stored profile shows.
     */
    private fun answeredMinute(call: Activity, chronometer: Int, end: Int, duringCall: () -> Unit = {}): Int {
        // The balance is read from the server before the call, so the result is the amount charged
        // during it.
        val before = credit("arjun@demo.example")
        val room = room("Arjun Mehta1")
        assertTrue(AppRun.until { AppRun.shows(call, "Ringing...") })
        // Adding Neha as a participant answers the call. The chronometer is shown only after that.
        room.addRemoteParticipant("Neha Kapoor5")
        assertTrue(AppRun.until(2) { call.findViewById<View>(chronometer).isShown })
        duringCall()
        talk(call, chronometer, 61)
        click(call.findViewById(end))
        assertTrue(AppRun.until { call.isFinishing })
        assertEquals(Room.State.DISCONNECTED, room.state)
        // A hang-up joins no room again (which would ring the other member anew).
        assertSame(room, Video.rooms().last())
        val after = credit("arjun@demo.example")
        // The stored profile must hold the same balance as the server after the hang-up. Both
        // values are compared as strings.
        assertEquals(after.toString(), SessionManager(call).userDataModel.credit.toString())
        // The result is positive for a charge, e.g. 11 for the voice call checked below.
        return before - after
    }

    @Test
    fun anOutgoingVoiceCallRingsConnectsAndEndsWithTheCoinsSpent() {
        val call = callFromChat("arjun@demo.example", R.id.btnVoiceCall)
        // 61 seconds of voice cost 11 coins, while the video test expects 21 for the same time.
        assertEquals(11, answeredMinute(call, R.id.chronometerAudio, R.id.btnEndCall) {
            assertTrue(AppRun.shows(call, "Neha Kapoor"))
            // Member 5, Neha, has a voice_call_initiate push queued while the call rings.
            assertTrue(Backend.takePushes("5").contains("voice_call_initiate"))
            click(call.findViewById(R.id.imgSpeakerOrEarpies))
            // The speaker button switches the AudioManager to speakerphone.
            assertTrue((call.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isSpeakerphoneOn)
        })
    }

    @Test
    fun aMicrophoneAllowedAfterTheCallStartedIsHeardInIt() {
        // No permissions are granted, yet the call still joins its room, only without a local
        // audio track.
        val call = callFromChat("arjun@demo.example", R.id.btnVoiceCall, emptyList())
        val room = room("Arjun Mehta1")
        assertTrue(room.localParticipant!!.localAudioTracks.isEmpty())
        val asked = shadowOf(call).lastRequestedPermission
        // A voice call asks for the microphone alone.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The permission is granted on the app before the result reaches the activity, so any
        // check the screen makes agrees with the result. That result is what adds one audio track
        // to the room, which is already connected.
        call.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1, room.localParticipant!!.localAudioTracks.size)
    }

    @Test
    fun theCallScreenRecordsTheOtherSideAndPlaysItBack() {
        val call = callFromChat("arjun@demo.example", R.id.btnVoiceCall)
        val room = room("Arjun Mehta1")
        val neha = room.addRemoteParticipant("Neha Kapoor5")
        val voice = neha.publishAudioTrack("voice").remoteAudioTrack!!
        // The record toggle is enabled only once the remote audio track exists.
        assertTrue(AppRun.until(2) { call.findViewById<View>(R.id.toggle_sink).isEnabled })

        // Recording: what Neha says goes to a WAV file; playing it back uses the device's player.
        click(call.findViewById(R.id.toggle_sink))
        val status = call.findViewById<TextView>(R.id.status_text)
        assertEquals("Recording", status.text.toString())
        // Five buffers of 960 bytes each, with 480 frames on one channel, i.e. two bytes per
        // frame.
        repeat(5) { voice.deliverSamples(ByteBuffer.wrap(ByteArray(960) { it.toByte() }), 48000, 1, 480) }
        click(call.findViewById(R.id.toggle_sink))
        assertEquals("Recording saved", status.text.toString())
        val wav = call.filesDir.listFiles()!!.single { it.name.endsWith(".wav") }
        // A 44-byte WAV header followed by the raw samples: 44 + 5 × 960 = 4844 bytes, so every
        // sample delivered is written.
        assertEquals(44L + 5 * 960, wav.length())
        val players = ArrayList<ShadowMediaPlayer>()
        // The listener is set before the play click, so the player the screen creates is captured.
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        click(call.findViewById(R.id.toggle_play_file))
        assertTrue(AppRun.until(2) { players.any { it.state == ShadowMediaPlayer.State.STARTED } })
        // The top corner's disconnect action leaves the room and closes the screen, joining none again.
        click(call.findViewById(R.id.connect_action_fab))
        assertTrue(AppRun.until { call.isFinishing })
        // The same room is still the newest one, so disconnecting joined no new room.
        assertSame(room, Video.rooms().last())
    }

    @Test
    fun aCallEndsByItselfWhenTheCreditRunsOut() {
        // Priya's 20 coins pay for two minutes at 10 a minute.
        val call = callFromChat("priya@demo.example", R.id.btnVoiceCall)
        room("Priya Sharma4").addRemoteParticipant("Arjun Mehta1")
        // 119 seconds are still within the two paid minutes, so the screen stays open. One more
        // second reaches 120 and the call ends by itself.
        talk(call, R.id.chronometerAudio, 119)
        assertFalse(AppRun.until(1) { call.isFinishing })
        talk(call, R.id.chronometerAudio, 1)
        assertTrue(AppRun.until { call.isFinishing })
        // The whole balance is spent and none is overdrawn.
        assertEquals(0, credit("priya@demo.example"))
    }

    @Test
    fun anOutgoingVideoCallChargesTheVideoRate() {
        val call = callFromChat("arjun@demo.example", R.id.btnVideoCall)
        // The same 61 seconds as the voice test, charged at the video rate: 21 coins.
        assertEquals(21, answeredMinute(call, R.id.chronometer, R.id.btnEndVideoCall))
    }

    @Test
    fun anIncomingCallRingsAndIsDeclinedOrAnsweredFromItsNotification() {
        val main = AppRun.signIn("neha@demo.example")
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val arjun = OtherPhone("arjun@demo.example")
        // Arjun's device starts a type 1 call to member 5. In these tests type 1 opens the voice
        // screens and type 2 the video ones.
        arjun.post("twillio/Initiate-call", "member_id" to "5", "type" to "1")
        // Neha, member 5, gets exactly one push, and it raises the ringing notification.
        assertEquals(listOf("voice_call_initiate"), deliverPushes("5"))
        var notification = ringing()
        assertEquals("Arjun Mehta", notification.extras.getString(Notification.EXTRA_TITLE))
        // The action order is fixed: index 0 declines and index 1 accepts, which the sends below
        // rely on.
        assertEquals(listOf("Decline", "Accept"), notification.actions.map { it.title.toString() })

        // Decline: the caller is told.
        notification.actions[0].actionIntent.send()
        // Declining stops the ringtone singleton and pushes call_decline to the caller, member 1.
        assertTrue(AppRun.until { !MyCallRingTonePlayer.getInstance().isPlaying && Backend.takePushes("1").contains("call_decline") })

        // Answer: the call screen joins the caller's room.
        arjun.post("twillio/Initiate-call", "member_id" to "5", "type" to "1")
        deliverPushes("5")
        notification = ringing()
        notification.actions[1].actionIntent.send()
        val call = AppRun.next()
        assertTrue(AppRun.shows(call, "Arjun Mehta"))
        val room = Video.rooms().last()
        assertEquals("Arjun Mehta1", room.name)
        // The callee joins the room named after the caller. The caller's participant appearing
        // there starts the call timer.
        room.addRemoteParticipant("Arjun Mehta1")
        assertTrue(AppRun.until { call.findViewById<View>(R.id.chronometerAudio).isShown })
        // Answering also stops the ringtone.
        assertEquals(false, MyCallRingTonePlayer.getInstance().isPlaying)
    }

    @Test
    fun theFullScreenRingingScreenAcceptsRejectsAndTimesOut() {
        AppRun.signIn("neha@demo.example")
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val arjun = OtherPhone("arjun@demo.example")
        // Each call to screen starts a new call of the given type. It opens the ringing screen
        // through the notification's full-screen intent, the intent the system fires for an
        // incoming call on a locked screen.
        fun screen(type: String): Activity {
            arjun.post("twillio/Initiate-call", "member_id" to "5", "type" to type)
            deliverPushes("5")
            ringing().fullScreenIntent.send()
            return AppRun.next()
        }
        // Reject.
        var ringing = screen("1")
        assertTrue(AppRun.shows(ringing, "Arjun Mehta"))
        click(ringing.findViewById(R.id.btnRejectCall))
        assertTrue(AppRun.until { ringing.isFinishing })
        assertTrue(Backend.takePushes("1").contains("call_decline"))
        // Unanswered for 30 seconds.
        ringing = screen("1")
        // An unanswered ringing screen closes after 30 seconds: 30 keeps it open and the 31st
        // second closes it.
        talk(ringing, R.id.chronometerVoice, 30)
        assertFalse(AppRun.until(1) { ringing.isFinishing })
        talk(ringing, R.id.chronometerVoice, 1)
        assertTrue(AppRun.until { ringing.isFinishing })
        // A video call, accepted: the video call screen joins the caller's room.
        ringing = screen("2")
        click(ringing.findViewById(R.id.btnAcceptCall))
        val call = AppRun.next()
        // Type 2 opens the video call screen.
        assertEquals("VideoCallActivity", call.javaClass.simpleName)
        assertEquals("Arjun Mehta1", Video.rooms().last().name)
        // The ringing service's 30-second timeout leaves the answered call alone.
        Video.rooms().last().addRemoteParticipant("Arjun Mehta1")
        assertTrue(AppRun.until { call.findViewById<View>(R.id.chronometer).isShown })
        // Pushes queued so far are discarded, so the check below sees only what the timeout might
        // send.
        Backend.takePushes("1")
        // The main looper is moved past the ringing service's 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertFalse(AppRun.until(2) { Backend.takePushes("1").contains("call_decline") })
    }

    @Test
    fun theCallEndsWhenTheOtherSideDeclines() {
        val call = callFromChat("arjun@demo.example", R.id.btnVoiceCall)
        val room = room("Arjun Mehta1")
        assertTrue(AppRun.until { AppRun.shows(call, "Ringing...") })
        // Neha declines from her device. The call_decline push to member 1 is what closes Arjun's
        // call screen and disconnects its room.
        OtherPhone("neha@demo.example").post("twillio/decline-call", "member_id" to "1", "type" to "1")
        assertEquals(listOf("call_decline"), deliverPushes("1"))
        assertTrue(AppRun.until { call.isFinishing })
        assertEquals(Room.State.DISCONNECTED, room.state)
    }

    @Test
    fun pushesReachTheirScreensByType() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        // A new token is kept for the next sign-in.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("device-token-2")
        assertEquals("device-token-2", SessionManager(main).getFCMID())

        // A message while the chat list shows: it reloads.
        val chats = chatList(main)
        val neha = OtherPhone("neha@demo.example")
        neha.post("chat/send-message", "receiver_member_id" to "1", "message" to "Are you free tonight?")
        assertEquals(listOf("new_message"), deliverPushes("1"))
        assertTrue(AppRun.until { AppRun.texts(chats).contains("Are you free tonight?") })
        val notifications = shadowOf(main.getSystemService(NotificationManager::class.java))
        // The notification text is the sender's name, a colon and the message.
        assertEquals("Neha Kapoor: Are you free tonight?", notifications.allNotifications.last().extras.getString(Notification.EXTRA_TEXT))
        // A photo's push carries its type: the notification says "Photo".
        val photo = photo("beach.jpg")
        // message_type 2 with an attachment sends a photo, which notifications show as "Photo".
        fun sendPhoto() = neha.post("chat/send-message", "receiver_member_id" to "1", "message_type" to "2", attachment = photo)
        sendPhoto()
        deliverPushes("1")
        assertTrue(notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TEXT) == "Neha Kapoor: Photo" })
        // Tapping the notification opens the conversation.
        notifications.allNotifications.last().contentIntent.send()
        assertEquals("ChatConversationActivity", AppRun.nextStarted())

        // In her open conversation, the message is added there instead (once the list has reloaded).
        click(cell(chatList(main), 0, R.id.btnChatNow))
        val chat = AppRun.next()
        val messages = chat.findViewById<RecyclerView>(R.id.rvChatConversation)
        // Three rows: the seeded message and the two sent above.
        assertTrue(AppRun.until { messages.adapter!!.itemCount == 3 })
        val shown = notifications.allNotifications.size
        neha.post("chat/send-message", "receiver_member_id" to "1", "message" to "See you at eight.")
        deliverPushes("1")
        assertTrue(AppRun.until { messages.adapter!!.itemCount == 4 && AppRun.shows(chat, "See you at eight.") })
        sendPhoto()
        deliverPushes("1")
        // The photo becomes row 0, the newest, and is shown as an image.
        assertTrue(AppRun.until { messages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.imageView) != null })
        assertEquals(shown, notifications.allNotifications.size)

        // Someone going online reloads the online list.
        var reloaded = false
        // The receiver is registered before the push, so the broadcast is not missed.
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { reloaded = true }
        }, IntentFilter(AppConstants.STATUS_UPDATE))
        // Karan going online pushes online_status to member 1, and the screen then broadcasts
        // STATUS_UPDATE.
        OtherPhone("karan@demo.example").post("chat/online-offline-member", "status" to "1")
        assertTrue(deliverPushes("1").contains("online_status"))
        assertTrue(AppRun.until(2) { reloaded })
    }
}
