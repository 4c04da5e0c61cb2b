/*
 * Checks the start path from the launcher through SplashActivity to LoginActivity, and signing in
 * a seeded member through AppRun.submitSignIn, with the session read back through SessionManager.
 */
package com.demo.datingapp

import android.widget.EditText
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.presentation.activity.LoginActivity
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {

    @Test
    fun launcherShowsSplashThenLoginWithTheServersMediaUrls() {
        val splash = AppRun.launch()
        assertTrue(splash is SplashActivity)
        val login = AppRun.next()
        assertTrue(login is LoginActivity)
        assertTrue(AppRun.shows(login, "Log in"))
        // Checks the member photo base address the Application holds once started.
        assertEquals("https://app-server.example/media/members/", Application.memberPhotoUrl)
    }

    @Test
    fun seededMemberSignsInAndWrongPasswordIsRefused() {
        AppRun.launch()
        val login = AppRun.next() as LoginActivity
        AppRun.submitSignIn(login, "arjun@demo.example", "wrong")
        // The refusal message may use either capitalisation of the word.
        assertTrue(AppRun.until { AppRun.shows(login, "password") || AppRun.shows(login, "Password") })
        // A refused sign-in leaves no session.
        assertFalse(SessionManager(login).isLoggedIn)

        AppRun.submitSignIn(login, "arjun@demo.example", "Demo@1234")
        val main = AppRun.next()
        assertTrue(main is MainActivity)
        assertTrue(SessionManager(main).isLoggedIn)
        // The stored user data carries the seeded member's name.
        assertEquals("Arjun Mehta", SessionManager(main).userDataModel.name)
    }
}
