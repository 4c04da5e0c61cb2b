/*
 * Drives the settings menu and the screens it opens for a signed-in member, checking what each
 * screen shows and, through OtherPhone, what the server then holds. settings() signs in, switches
 * the bottom navigation to settings and waits until its buttons are shown. profile() reads a
 * member's server profile through a separate OtherPhone sign-in, with a default password that one
 * test changes. DeviceGeocoder is installed as a shadow, and its found list is set before a place
 * search that goes through the geocoder.
 */
package com.demo.datingapp

import android.Manifest
import android.app.Activity
import android.location.Address
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.demo.datingapp.presentation.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The settings menu and the screens it opens, after signing in as a seeded member. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class SettingsJobsTest {

    /**
     * Asserts performClick returned true, so a view without a click listener fails here; a null
     * view fails at the !!.
     */
    private fun click(view: View?) = assertTrue(view!!.performClick())

    private fun settings(email: String): MainActivity {
        val main = AppRun.signIn(email) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.settingsFragment
        // The change-password button being shown proves the settings page is on screen before its
        // buttons are used.
        assertTrue(AppRun.until { main.findViewById<View>(R.id.btnChangePassword)?.isShown == true })
        return main
    }

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    /**
     * Demo@1234 is the password used unless a test changed it, as the password test does.
     */
    private fun profile(email: String, password: String = "Demo@1234") = OtherPhone(email, password).profile()

    @Test
    fun theSettingsMenuOpensEachScreen() {
        val main = settings("priya@demo.example")
        // Each pair is a menu button and the simple name of the activity it must start; About and
        // Privacy Policy both start CmsActivity.
        for ((button, screen) in listOf(R.id.btnChangePrivacySetting to "CallSettingsActivity",
                R.id.btnChangePassword to "ChangePasswordActivity", R.id.btnMyWithdrawRequest to "MyWithdrawRequestActivity",
                R.id.btnIncomingCallClaimedRequest to "IncomingCallClaimedRequestActivity",
                R.id.btnChangeCurrentLocation to "ChangeCurrentLocationActivity", R.id.btnAbout to "CmsActivity",
                R.id.btnPrivacyPolicy to "CmsActivity")) {
            click(main.findViewById(button))
            assertEquals(screen, AppRun.nextStarted())
        }
        // SettingsActivity, from the wallet, holds the same menu.
        click(main.findViewById(R.id.btnWallet))
        // btnGotoSettings sits on the wallet screen that btnWallet started.
        click(AppRun.next().findViewById(R.id.btnGotoSettings))
        val menu = AppRun.next()
        // The claimed-request button shown there confirms the menu has loaded before it is tapped.
        assertTrue(AppRun.until { menu.findViewById<View>(R.id.btnIncomingCallClaimedRequest)?.isShown == true })
        click(menu.findViewById(R.id.btnChangePassword))
        assertEquals("ChangePasswordActivity", AppRun.nextStarted())
    }

    @Test
    fun menHaveNoClaimedCallRewards() {
        val main = settings("arjun@demo.example")
        // For Arjun the claimed-request entry is GONE rather than merely hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.btnIncomingCallClaimedRequest).visibility)
    }

    @Test
    fun privacyLevelsChangeOnTheServerAndInTheToolbar() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        click(main.findViewById(R.id.btnCallPrivacy))
        val privacy = AppRun.next()
        // Arjun's call setting starts as "Any one".
        assertEquals("Any one", privacy.findViewById<TextView>(R.id.lblCallSetting).text.toString())

        click(privacy.findViewById(R.id.btnCallSetting))
        // Each setting opens a dialog whose option is tapped: Do not disturb for calls, Only
        // friends for messages.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.settingDnd))
        click(privacy.findViewById(R.id.btnMessageSetting))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.settingFriends))
        assertEquals("Do not disturb", privacy.findViewById<TextView>(R.id.lblCallSetting).text.toString())
        assertEquals("Only friends", privacy.findViewById<TextView>(R.id.lblMessageSetting).text.toString())
        // The server follows: Do not disturb is stored as call_privacy "0" and Only friends as
        // message_privacy "2".
        assertTrue(AppRun.until { profile("arjun@demo.example").let { it["call_privacy"].asString == "0" && it["message_privacy"].asString == "2" } })

        // The refreshed profile reaches the toolbar's privacy marks.
        assertTrue(AppRun.until {
            // comeBackTo runs on every check, bringing the main screen back again until the
            // refreshed profile has drawn the red mark for calls.
            AppRun.comeBackTo(main)
            shadowOf(main.findViewById<View>(R.id.imgCallPrivacyStatus).background).createdFromResId == R.drawable.ic_theme_red_circle
        })
        // The message mark turns yellow for Only friends.
        assertEquals(R.drawable.ic_theme_yellow_circle,
            shadowOf(main.findViewById<View>(R.id.imgMessagePrivacyStatus).background).createdFromResId)
    }

    @Test
    fun thePasswordChangesAfterItsChecksAndSignsIn() {
        val main = settings("arjun@demo.example")
        click(main.findViewById(R.id.btnChangePassword))
        val change = AppRun.next()
        click(change.findViewById(R.id.btnSubmit))
        // An empty form puts errors on the current password and confirmation boxes.
        assertEquals("Password should be more then 6 chars.", change.findViewById<EditText>(R.id.etCurrentPassword).error.toString())
        assertEquals("Please enter confirm new password.", change.findViewById<EditText>(R.id.etConfirmNewPassword).error.toString())

        type(change, R.id.etCurrentPassword, "Wrong@123")
        type(change, R.id.etNewPassword, "Arjun@2026")
        type(change, R.id.etConfirmNewPassword, "Arjun@2025")
        click(change.findViewById(R.id.btnSubmit))
        // A confirmation differing from the new password is caught first, before the current
        // password is checked.
        assertTrue(AppRun.until { AppRun.shows(change, "Password not match.") })

        type(change, R.id.etConfirmNewPassword, "Arjun@2026")
        click(change.findViewById(R.id.btnSubmit))
        // With matching new passwords, the wrong current one is refused.
        assertTrue(AppRun.until { AppRun.shows(change, "Your old password is not correct.") })
        type(change, R.id.etCurrentPassword, "Demo@1234")
        click(change.findViewById(R.id.btnSubmit))
        // The correct current password lets the change go through and the screen close.
        assertTrue(AppRun.until { change.isFinishing })
        // Signing in with the new password proves the server saved it.
        assertEquals("Arjun Mehta", profile("arjun@demo.example", "Arjun@2026")["name"].asString)
    }

    @Test
    fun aPickedPlaceBecomesTheCurrentLocation() {
        val main = settings("arjun@demo.example")
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        click(main.findViewById(R.id.btnChangeCurrentLocation))
        val location = AppRun.next()
        // The screen opens on the address the server holds for Arjun.
        assertEquals("Bandra West, Mumbai", location.findViewById<EditText>(R.id.etCurrentLocation).text.toString())

        // The address the search must resolve to is set before the search runs.
        DeviceGeocoder.found = listOf(Address(Locale.getDefault()).apply {
            latitude = 18.52; longitude = 73.85; locality = "Pune"; setAddressLine(0, "FC Road, Pune")
        })
        click(location.findViewById(R.id.etCurrentLocation))
        // The tap starts the place picker for a result; its intent is read and started here as an
        // activity of its own.
        val pick = shadowOf(location).nextStartedActivityForResult.intent
        val autocomplete = AppRun.start(pick)
        // The picker has one editable field, which takes coordinates.
        autocomplete.window.decorView.touchables.filterIsInstance<EditText>().single().setText("18.52, 73.85")
        click(AppRun.descendants(autocomplete.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == "Search" })
        // The picker's result intent is handed back to the location screen as an OK result.
        shadowOf(location).receiveResult(pick, Activity.RESULT_OK, shadowOf(autocomplete).resultIntent)
        assertEquals("FC Road, Pune", location.findViewById<EditText>(R.id.etCurrentLocation).text.toString())

        click(location.findViewById(R.id.btnUpdateLocation))
        assertTrue(AppRun.until { AppRun.shows(location, "Your location has been updated.") })
        val arjun = profile("arjun@demo.example")
        // Server fields follow: city, address and latitude come from the picked address.
        assertEquals(listOf("Pune", "FC Road, Pune", "18.52"), listOf(arjun["city"].asString, arjun["address"].asString, arjun["latitude"].asString))
    }

    @Test
    fun informationPagesShowTheServersText() {
        val main = settings("arjun@demo.example")
        for ((button, title) in listOf(R.id.btnAbout to "About Us", R.id.btnPrivacyPolicy to "Privacy Policy")) {
            click(main.findViewById(button))
            val page = AppRun.next()
            // Each page must show its title and non-blank content from the server.
            assertTrue(AppRun.until { AppRun.shows(page, title) && page.findViewById<TextView>(R.id.lblContent).text.isNotBlank() })
        }
    }
}
