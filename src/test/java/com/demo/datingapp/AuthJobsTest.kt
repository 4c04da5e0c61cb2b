/*
 * Drives the sign-in side of the app through its real activities under Robolectric. Each test
 * starts from AppRun, moves from screen to screen by taking the next started activity, and types
 * into and clicks views by id. It then checks field errors, text on screen, started intents and
 * the stored session. loginScreen launches the app and expects the first screen to be
 * LoginActivity, so a test that uses it must begin from a fresh launch.
 */
package com.demo.datingapp

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.demo.datingapp.backend.Backend
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.presentation.activity.CmsActivity
import com.demo.datingapp.presentation.activity.ForceUpdateActivity
import com.demo.datingapp.presentation.activity.ForgotPasswordActivity
import com.demo.datingapp.presentation.activity.LoginActivity
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.activity.SessionExpiredActivity
import com.demo.datingapp.presentation.activity.SetNewPasswordActivity
import com.demo.datingapp.presentation.auth.AddMobileNumberActivity
import com.demo.datingapp.presentation.auth.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start, sign-in checks, password reset, session expiry and the sign-up screens' pages. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    /**
     * Launches the app and casts the first started screen. The cast fails the test if something
     * else opens first, as ForceUpdateActivity does when the installed version is set to 0.9.
     */
    private fun loginScreen(): LoginActivity {
        AppRun.launch()
        return AppRun.next() as LoginActivity
    }

    private fun type(activity: android.app.Activity, id: Int, text: String) =
        activity.findViewById<EditText>(id).setText(text)

    /**
     * performClick returns false when the view has no click listener, so a button that does
     * nothing fails the test here.
     */
    private fun click(activity: android.app.Activity, id: Int) =
        assertTrue(activity.findViewById<View>(id).performClick())

    @Test
    fun signInChecksEachFieldBeforeAskingTheServer() {
        val login = loginScreen()
        // Both fields are empty and both errors are set in one pass, so validation does not stop
        // at the first empty field.
        AppRun.submitSignIn(login, "", "")
        assertEquals("Please enter email.", login.findViewById<EditText>(R.id.etEmail).error)
        assertEquals("Please enter password.", login.findViewById<EditText>(R.id.etPassword).error)
        // The password is well formed but the email has no dot-separated domain, so only the email
        // gets an error.
        AppRun.submitSignIn(login, "arjun@demo", "Demo@1234")
        assertEquals("Please enter valid email.", login.findViewById<EditText>(R.id.etEmail).error)
        // The condition is never true, so this only lets AppRun run pending work up to its limit
        // of 2. The next line then checks that the invalid form started no screen.
        AppRun.until(2) { false }
        assertNull(shadowOf(AppRun.app).nextStartedActivity)
    }

    @Test
    fun forceUpdateSendsTheMemberToTheStorePage() {
        Backend.start()
        // The installed versionName is set to 0.9 before launch, which makes the app open
        // ForceUpdateActivity instead of the login screen.
        shadowOf(AppRun.app.packageManager).getInternalMutablePackageInfo(AppRun.app.packageName)
            .versionName = "0.9"
        AppRun.launch()
        val update = AppRun.next()
        assertTrue(update is ForceUpdateActivity)
        click(update, R.id.btnUpdateNow)
        val store = shadowOf(AppRun.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is a market: URI built from the app's package name.
        assertEquals("market://details?id=com.demo.datingapp", store.dataString)
    }

    @Test
    fun forgottenPasswordIsResetWithTheMailedCodeAndTheNewOneSignsIn() {
        click(loginScreen(), R.id.btnForgotPassword)
        val forgot = AppRun.next() as ForgotPasswordActivity
        type(forgot, R.id.etEmail, "neha@demo.example")
        click(forgot, R.id.btnSubmit)
        // layout2 becoming visible shows that the email was accepted and the code step of the form
        // is now on screen.
        assertTrue(AppRun.until { forgot.findViewById<View>(R.id.layout2).visibility == View.VISIBLE })
        // Seven characters including a letter: the code is refused with the OTP error.
        type(forgot, R.id.otpView, "000000x")
        click(forgot, R.id.btnGotoResetPassword)
        assertTrue(AppRun.until { AppRun.shows(forgot, "Please enter valid OTP.") })
        // The mailed code is read from the activity's private otpStr field by reflection. The test
        // therefore depends on that field keeping its name and its String type.
        val code = ForgotPasswordActivity::class.java.getDeclaredField("otpStr")
            .apply { isAccessible = true }.get(forgot) as String
        type(forgot, R.id.otpView, code)
        click(forgot, R.id.btnGotoResetPassword)
        val reset = AppRun.next() as SetNewPasswordActivity
        type(reset, R.id.etNewPassword, "Fresh@5678")
        type(reset, R.id.etConfirmNewPassword, "Fresh@5678")
        click(reset, R.id.btnResetPassword)
        val login = AppRun.next() as LoginActivity
        AppRun.submitSignIn(login, "neha@demo.example", "Demo@1234")
        // The old password is now refused. Matching "assword" finds the error whether or not it
        // begins with a capital.
        assertTrue(AppRun.until { AppRun.shows(login, "assword") })
        AppRun.submitSignIn(login, "neha@demo.example", "Fresh@5678")
        assertTrue(AppRun.next() is MainActivity)
    }

    @Test
    fun expiredSessionSendsTheMemberBackToLogin() {
        AppRun.submitSignIn(loginScreen(), "rahul@demo.example", "Demo@1234")
        AppRun.next()
        // Resetting the backend right after a successful sign-in leaves the stored session unknown
        // to it. Reopening MainActivity then leads to SessionExpiredActivity.
        Backend.reset()
        AppRun.start(Intent(AppRun.app, MainActivity::class.java))
        val expired = AppRun.next() as SessionExpiredActivity
        val logIn = expired.findViewById<View>(R.id.btnLogin)
        // The login button is clicked only once it is shown, not as soon as the screen starts.
        assertTrue(AppRun.until { logIn.isShown })
        click(expired, R.id.btnLogin)
        assertTrue(AppRun.next() is LoginActivity)
        // Leaving through this button also clears the stored session, which a new SessionManager
        // reads back.
        assertFalse(SessionManager(expired).isLoggedIn)
    }

    @Test
    fun signUpScreensOpenTheTermsPage() {
        click(loginScreen(), R.id.btnRegister)
        val welcome = AppRun.next() as WelcomeActivity
        click(welcome, R.id.btnJoinNow)
        val mobile = AppRun.next() as AddMobileNumberActivity
        click(mobile, R.id.tvTerms)
        val terms = AppRun.next() as CmsActivity
        // The page text is awaited because it does not appear at once.
        assertTrue(AppRun.until { AppRun.shows(terms, "Coins are spent on calls by the minute") })
    }
}
