/*
 * Tests the chat list and a conversation after signing in as Arjun, member 1. Other members act
 * through OtherPhone posts or local broadcasts, and rows are read back through RecyclerView view
 * holders. row reduces a message row to its side and its content so assertions stay short,
 * scrolling first because rows off screen have no holder. DeviceMicrophone, registered as a shadow
 * in @Config, makes a stopped MediaRecorder leave a file at the app's output path, so a voice note
 * has a clip to send.
 */
package com.demo.datingapp

import android.app.Activity
import android.content.Intent
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.adapters.ChatConversationListAdapter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder

/** The device's microphone: a stopped recording leaves a short clip where the app asked. */
@Implements(MediaRecorder::class)
class DeviceMicrophone : ShadowMediaRecorder() {
    @Implementation
    public override fun stop() {
        super.stop()
        // After the recorder's own stop, a 4096-byte clip of repeating values 0 to 63 is written
        // at the path the app set on the recorder.
        File(outputPath).writeBytes(ByteArray(4096) { (it % 64).toByte() })
    }
}

/** Chat, after signing in as a seeded member (Arjun, who has chats with Neha and Priya). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceMicrophone::class])
class ChatJobsTest {

    /**
     * The texts of each laid-out child, in screen order. Rows that are not laid out are absent.
     */
    private fun shown(list: RecyclerView) = (0 until list.childCount).map { AppRun.texts(list.getChildAt(it)) }

    /** Opens the conversation with the first member in the chat list and waits for [count] rows. */
    private fun openFirstChat(main: MainActivity, count: Int): Activity {
        assertTrue(chatList(main).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnChatNow).performClick())
        val conversation = AppRun.next()
        assertTrue(AppRun.until { messages(conversation).adapter!!.itemCount == count })
        return conversation
    }

    private fun messages(conversation: Activity) = conversation.findViewById<RecyclerView>(R.id.rvChatConversation)

    /** How the message row at [position] shows: its side and what it holds, e.g. "sent image". */
    private fun row(conversation: Activity, position: Int): String {
        val list = messages(conversation)
        // The screen scrolls back to the newest message after each page: the scroll is repeated.
        AppRun.until(3) {
            // Scrolls only when the holder is missing, so a row that is already laid out is not
            // moved.
            if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position) != null
        }
        val view = list.findViewHolderForAdapterPosition(position)!!.itemView as LinearLayout
        // Sent rows are aligned to the end and received rows to the start, so gravity decides the
        // side.
        val side = if (view.gravity and Gravity.END == Gravity.END) "sent" else "received"
        return side + when {
            // An image view means an image and a voice player means a voice note. Otherwise the
            // row must hold exactly one text, or single throws.
            view.findViewById<View>(R.id.imageView) != null -> " image"
            view.findViewById<View>(R.id.voicePlayerView) != null -> " voice"
            else -> " " + AppRun.texts(view.findViewById(R.id.text_message_body)).single()
        }
    }

    @Test
    fun chatListShowsLastMessagesFiltersOpensProfilesAndReloads() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val chats = chatList(main)
        // Each row lists the name, the last message and a number that goes from 1 to 2 when a new
        // message arrives.
        assertEquals(listOf(listOf("Neha Kapoor", "Hi Arjun! Loved your photos from the coast.", "1"),
            listOf("Priya Sharma", "That sounds great. Shall we talk tonight?", "1")), shown(chats))

        // The local search matches names and cities.
        val search = main.findViewById<EditText>(R.id.etSearch)
        // "pun" matches only Neha and "PRIYA" matches Priya despite its case.
        search.setText("pun")
        assertTrue(AppRun.until { chats.adapter!!.itemCount == 1 && shown(chats)[0][0] == "Neha Kapoor" })
        search.setText("PRIYA")
        assertTrue(AppRun.until { chats.adapter!!.itemCount == 1 && shown(chats)[0][0] == "Priya Sharma" })
        search.setText("")
        assertTrue(AppRun.until { chats.adapter!!.itemCount == 2 })

        // layoutInfo opens the member's profile, separately from the chat button.
        assertTrue(chats.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.layoutInfo).performClick())
        assertEquals("ViewOtherMemberProfileActivity", AppRun.nextStarted())

        // Back from another screen, the list is read again.
        OtherPhone("priya@demo.example").post("chat/send-message", "receiver_member_id" to "1", "message" to "Free on Sunday?")
        AppRun.comeBackTo(main)
        // After the return, the list is sorted by the latest message, so Priya's chat moves to the
        // top.
        assertTrue(AppRun.until { shown(chats).firstOrNull() == listOf("Priya Sharma", "Free on Sunday?", "2") })

        // A new message's broadcast reloads it too.
        OtherPhone("neha@demo.example").post("chat/send-message", "receiver_member_id" to "1", "message" to "Call me later")
        LocalBroadcastManager.getInstance(main).sendBroadcast(Intent(AppConstants.NEW_MESSAGE_LIST_UPDATE))
        assertTrue(AppRun.until { shown(chats).firstOrNull() == listOf("Neha Kapoor", "Call me later", "2") })
    }

    @Test
    fun olderMessagesLoadWhenScrollingUpUntilAnEmptyPage() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val neha = OtherPhone("neha@demo.example")
        // Together with the seeded message there are 26 messages in all, while the first page
        // shows 20.
        for (n in 1..25) neha.post("chat/send-message", "receiver_member_id" to "1", "message" to "Message $n")
        val conversation = openFirstChat(main, 20)
        // Newest first: row 0 is message 25 and row 19 is message 6.
        assertEquals("received Message 25", row(conversation, 0))
        assertEquals("received Message 6", row(conversation, 19))
        // The other member's info header is hidden here, though it shows in a conversation that
        // fits on one page.
        assertEquals(View.GONE, conversation.findViewById<View>(R.id.layoutOtherUserInfo).visibility)

        // Reaching the oldest row asks for the next page, which ends with the first message.
        assertTrue(AppRun.until { messages(conversation).adapter!!.itemCount == 26 })
        assertEquals("received Hi Arjun! Loved your photos from the coast.", row(conversation, 25))
        // The next page is empty: paging stops without a loader row left behind.
        row(conversation, 25)
        assertTrue(AppRun.until { !(messages(conversation).adapter as ChatConversationListAdapter).isMoreDataAvailable })
        assertEquals(26, messages(conversation).adapter!!.itemCount)
        assertEquals("received Message 1", row(conversation, 24))
    }

    @Test
    fun aSentTextReachesTheOtherMemberAndARefusedOneIsTakenBack() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val conversation = openFirstChat(main, 1)
        assertEquals(View.VISIBLE, conversation.findViewById<View>(R.id.layoutOtherUserInfo).visibility)
        conversation.findViewById<EditText>(R.id.etMessage).setText("Thank you, Neha!")
        assertTrue(conversation.findViewById<View>(R.id.btnSendMessage).performClick())
        assertTrue(AppRun.until { messages(conversation).adapter!!.itemCount == 2 })
        assertEquals("sent Thank you, Neha!", row(conversation, 0))
        assertEquals("received Hi Arjun! Loved your photos from the coast.", row(conversation, 1))
        val neha = OtherPhone("neha@demo.example")
        // Neha's device reads the conversation back from the server, which shows the message was
        // delivered.
        assertTrue(neha.post("chat/create-converation", "member_id" to "1").toString().contains("Thank you, Neha!"))

        // With message_privacy 0, Neha refuses messages.
        neha.post("change-privacy-setting", "call_privacy" to "1", "message_privacy" to "0")
        conversation.findViewById<EditText>(R.id.etMessage).setText("Are you there?")
        assertTrue(conversation.findViewById<View>(R.id.btnSendMessage).performClick())
        assertTrue(AppRun.until { AppRun.shows(conversation, "Neha Kapoor is not taking messages now.") })
        // The refused message is removed again, leaving the two rows from before.
        assertTrue(AppRun.until { messages(conversation).adapter!!.itemCount == 2 })
        assertFalse(AppRun.shows(conversation, "Are you there?"))
        assertEquals("sent Thank you, Neha!", row(conversation, 0))
    }

    @Test
    fun imagesAndVoiceNotesSendShowPlayAndDownload() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val photo = photo("beach.jpg")
        OtherPhone("neha@demo.example").post("chat/send-message", "receiver_member_id" to "1",
            "message_type" to "2", attachment = photo)
        val conversation = openFirstChat(main, 2)
        assertEquals("received image", row(conversation, 0))

        // An image from the picker.
        assertTrue(conversation.findViewById<View>(R.id.btnCamera).performClick())
        // The camera button starts a picker for a result. Answering it with the photo's file URI
        // sends the photo.
        val pick = shadowOf(conversation).nextStartedActivityForResult.intent
        shadowOf(conversation).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(AppRun.until { messages(conversation).adapter!!.itemCount == 3 })
        assertEquals("sent image", row(conversation, 0))
        assertTrue(messages(conversation).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageView).performClick())
        val preview = shadowOf(AppRun.app).nextStartedActivity
        // The preview gets an https URL for the photo, not the local file.
        assertTrue(preview.getStringExtra("photo_url")!!.startsWith("https://"))

        // A voice note, held until the 30-second limit ends it.
        val record = conversation.findViewById<View>(R.id.recordView)
        val down = SystemClock.uptimeMillis()
        // No ACTION_UP follows, so only the time limit can end the recording.
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        AppRun.until(1) { false }
        // When the recording stops, DeviceMicrophone writes the clip that is sent.
        assertTrue(AppRun.until(20) { messages(conversation).adapter!!.itemCount == 4 })
        assertEquals("sent voice", row(conversation, 0))
        val players = ArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        // Tapping the voice row opens the DIALOG_PLAY_AUDIO dialog. The dialog starts a player and
        // is gone once playback ends.
        assertTrue(messages(conversation).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout).performClick())
        val fragments = (conversation as AppCompatActivity).supportFragmentManager
        assertTrue(AppRun.until { players.any { it.state == ShadowMediaPlayer.State.STARTED } })
        assertTrue(AppRun.until { fragments.findFragmentByTag("DIALOG_PLAY_AUDIO") == null })

        // The received image downloads to the device's Download folder, with no storage
        // permission: Android 13 and later grant none.
        File(Environment.getExternalStorageDirectory(), "Download").mkdirs() // as on a phone
        assertEquals("received image", row(conversation, 2))
        assertTrue(messages(conversation).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btnDownload).performClick())
        assertTrue(AppRun.until { AppRun.shows(conversation, "Attachment downloaded.") })
        // The download is matched by size because the app chooses its file name.
        assertTrue(File(Environment.getExternalStorageDirectory(), "Download").listFiles()!!.any { it.length() == photo.length() })
    }

    @Test
    fun aMessageArrivingInTheOpenConversationIsAddedWithItsSound() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val conversation = openFirstChat(main, 1)
        AppRun.comeBackTo(conversation) // from a photo or profile it opened
        val players = ArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        // Builds the broadcast for a text message to member 1. sender_member_id decides whether it
        // belongs to the open conversation.
        fun arrives(from: String, text: String) = LocalBroadcastManager.getInstance(conversation).sendBroadcast(
            Intent(AppConstants.CONVERSATION_LIST_UPDATE).putExtra("sender_member_id", from)
                .putExtra("receiver_member_id", "1").putExtra("message_type", "1").putExtra("message", text)
                .putExtra("is_receiver", true).putExtra("is_sender", false).putExtra("chat_date", "2026-12-17 10:00:00"))

        arrives("5", "Are you free tonight?")
        assertTrue(AppRun.until { messages(conversation).adapter!!.itemCount == 2 })
        assertEquals("received Are you free tonight?", row(conversation, 0))
        val heard = players.size
        // A player was created for the arrival sound.
        assertTrue(heard > 0)
        // Another member's message only sounds.
        arrives("4", "Hello from Priya")
        AppRun.until(1) { false }
        // Priya is member 4, not Neha, whose conversation is open. So the row count stays at 2
        // while another sound still plays.
        assertEquals(2, messages(conversation).adapter!!.itemCount)
        assertTrue(players.size > heard)
    }
}
