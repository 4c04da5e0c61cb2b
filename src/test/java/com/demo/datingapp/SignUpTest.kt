/*
 * Drives the activity-based sign-up from the login screen through the mobile, OTP, location and
 * register screens, then signs in as the new member. DeviceGeocoder replaces Geocoder's reverse
 * lookup, so the address shown depends only on its static found list, which the test swaps from
 * the current fix to a picked place. Screens started for a result are answered through answer, and
 * each following screen is taken from AppRun.next in the order the app opens them.
 */
package com.demo.datingapp

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.demo.datingapp.presentation.activity.LoginActivity
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.auth.AddLocationActivity
import com.demo.datingapp.presentation.auth.AddMobileNumberActivity
import com.demo.datingapp.presentation.auth.OtpVerifyActivity
import com.demo.datingapp.presentation.auth.RegisterActivity
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's geocoder: every Geocoder answers a reverse lookup with [found]. */
@Implements(Geocoder::class)
class DeviceGeocoder {
    /**
     * Shared by every Geocoder instance; tests set it before the lookup they expect.
     */
    companion object {
        var found: List<Address> = emptyList()
    }

    /**
     * Ignores the coordinates and maxResults and returns the whole list, so an empty list means no
     * address.
     */
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = found
}

/** Sign-up as LoginActivity wires it, through to signing in as the new member. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class, DeviceLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {

    private fun type(activity: Activity, id: Int, text: String) =
        activity.findViewById<EditText>(id).setText(text)

    private fun click(activity: Activity, id: Int) =
        assertTrue(activity.findViewById<View>(id).performClick())

    /** Answers the activity's pending startActivityForResult as the started screen would. */
    private fun answer(from: Activity, started: Intent, result: Intent) {
        // Delivers to the activity's onActivityResult for the pending start matching started.
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, result)
        // Clears starts recorded so far, so none of them is later taken as the next screen.
        while (shadowOf(AppRun.app).nextStartedActivity != null) continue
    }

    @Test
    fun newMemberSignsUpWithOtpPickedPlaceAndPhotoThenSignsIn() {
        AppRun.launch()
        // Register on the login screen, then Join Now on the screen it opens.
        click(AppRun.next(), R.id.btnRegister)
        click(AppRun.next(), R.id.btnJoinNow)
        val mobile = AppRun.next() as AddMobileNumberActivity
        type(mobile, R.id.etMobileNumber, "98765")
        click(mobile, R.id.btnLoginContinue)
        assertEquals("Please enter valid mobile number", mobile.findViewById<EditText>(R.id.etMobileNumber).error)
        type(mobile, R.id.etMobileNumber, "9876500011")
        // Terms must be ticked on this screen before continuing.
        mobile.findViewById<CheckBox>(R.id.cbTerms).isChecked = true
        click(mobile, R.id.btnLoginContinue)

        val otp = AppRun.next() as OtpVerifyActivity
        // The sent code reaches the OTP screen as the otpArg extra.
        val code = otp.intent.getStringExtra("otpArg")!!
        assertEquals(6, code.length)
        // Picks a code sure to differ from the sent one: 111111, or 222222 when the sent code is
        // 111111.
        type(otp, R.id.otpView, if (code == "111111") "222222" else "111111")
        click(otp, R.id.btnOtpContinue)
        assertTrue(AppRun.until { AppRun.shows(otp, "Please enter valid OTP.") })
        // Resend shows once the minute is over, and the new code is the one that counts.
        assertEquals(View.GONE, otp.findViewById<View>(R.id.btnResendOtp).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, otp.findViewById<View>(R.id.btnResendOtp).visibility)
        click(otp, R.id.btnResendOtp)
        assertTrue(AppRun.until { AppRun.shows(otp, "An OTP has been sent") })
        assertEquals(View.GONE, otp.findViewById<View>(R.id.btnResendOtp).visibility)
        // responseOtp holds the code from the resend, which replaces the one passed in otpArg.
        type(otp, R.id.otpView, otp.responseOtp)
        click(otp, R.id.btnOtpContinue)

        val location = AppRun.next() as AddLocationActivity
        // Changes the shared fix in place, so any reference already held sees these coordinates.
        DeviceLocation.fix.apply { latitude = 19.07; longitude = 72.87 }
        DeviceGeocoder.found = listOf(Address(Locale.getDefault()).apply { locality = "Mumbai"; setAddressLine(0, "Marine Drive, Mumbai") })
        // Asks for location permission before any fix is requested.
        click(location, R.id.btnGetCurrentLocation)
        // The member allows location in the system's dialog, which hands the result back.
        val asked = shadowOf(location).lastRequestedPermission
        shadowOf(AppRun.app).grantPermissions(*asked.requestedPermissions)
        // An IntArray of zeros reports every permission as PERMISSION_GRANTED, whose value is 0.
        location.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertTrue(AppRun.until { AppRun.shows(location, "Marine Drive, Mumbai") })
        val place = Address(Locale.getDefault()).apply {
            latitude = 18.52; longitude = 73.85; locality = "Pune"; setAddressLine(0, "FC Road, Pune")
        }
        // From here every reverse lookup returns the picked place.
        DeviceGeocoder.found = listOf(place)
        click(location, R.id.lblUserDifferentLocation)
        val pickPlace = shadowOf(location).nextStartedActivityForResult.intent
        // Starts the picker screen for real so its field can be filled and its result read.
        val autocomplete = AppRun.start(pickPlace)
        // single throws unless the picker has exactly one touchable EditText.
        autocomplete.window.decorView.touchables.filterIsInstance<EditText>().single().setText("18.52, 73.85")
        autocomplete.window.decorView.withText("Search").performClick()
        // The picker's resultIntent goes back as the location screen's result.
        answer(location, pickPlace, shadowOf(autocomplete).resultIntent)
        assertTrue(AppRun.until { AppRun.shows(location, "FC Road, Pune") })
        click(location, R.id.btnLocationContinue)

        val register = AppRun.next() as RegisterActivity
        type(register, R.id.etName, "Meera Joshi")
        type(register, R.id.etEmail, "meera@demo.example")
        type(register, R.id.etPassword, "Meera@123")
        type(register, R.id.etConfirmPassword, "Meera@123")
        type(register, R.id.etAbout, "Likes hiking.")
        click(register, R.id.etDateOfBirth)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Zero-based month 4 is May.
        dialog.updateDate(1995, 4, 10)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Checks only that a date was written, not its format.
        assertTrue(AppRun.until(2) { register.findViewById<EditText>(R.id.etDateOfBirth).text.isNotEmpty() })
        register.findViewById<CheckBox>(R.id.cbTerms).isChecked = true
        click(register, R.id.btnChooseImage)
        val photo = photo("meera.jpg", 40)
        answer(register, shadowOf(register).nextStartedActivityForResult.intent,
            Intent().setData(Uri.fromFile(photo)))
        click(register, R.id.btnSubmit)

        val login = AppRun.next() as LoginActivity
        AppRun.submitSignIn(login, "meera@demo.example", "Meera@123")
        assertTrue(AppRun.next() is MainActivity)
    }

    /**
     * findViewsWithText matches text containing the string, ignoring case; first throws if nothing
     * matches.
     */
    private fun View.withText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
}
