package com.demo.datingapp

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.presentation.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Chat, after signing in as a seeded member. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    @Test
    fun conversationFromTheChatListSendsATextThatTheOtherMemberReceives() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.chatFragment
        assertTrue(AppRun.until { main.findViewById<RecyclerView>(R.id.rvChat)?.findViewHolderForAdapterPosition(1) != null })
        val chats = main.findViewById<RecyclerView>(R.id.rvChat)
        val neha = chats.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("Neha Kapoor", "Hi Arjun! Loved your photos from the coast.", "1"), AppRun.texts(neha))

        assertTrue(neha.findViewById<View>(R.id.btnChatNow).performClick())
        val conversation = AppRun.next()
        val messages = conversation.findViewById<RecyclerView>(R.id.rvChatConversation)
        assertTrue(AppRun.until { messages.adapter!!.itemCount == 1 })
        conversation.findViewById<EditText>(R.id.etMessage).setText("Thank you, Neha!")
        assertTrue(conversation.findViewById<View>(R.id.btnSendMessage).performClick())
        assertTrue(AppRun.until { messages.adapter!!.itemCount == 2 && AppRun.shows(conversation, "Thank you, Neha!") })
        assertTrue(OtherPhone("neha@demo.example").post("chat/create-converation", "member_id" to "1")
            .toString().contains("Thank you, Neha!"))
    }
}
