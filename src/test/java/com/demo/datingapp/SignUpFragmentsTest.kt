/*
 * Drives the fragment-based sign-up inside AuthActivity from phone number to signing in, under
 * Robolectric, with DeviceLocation replacing the Play services location clients and DeviceGeocoder
 * answering reverse lookups. DeviceLocation's static fix and on are shared state: the proxies read
 * them at call time, fail the settings check while on is false, and answer each location request a
 * second later on the requester's looper. The test sets that state and grants permissions before
 * the location screen asks, then moves through phone, OTP, location, profile and photo, using
 * shown to tell which fragment is on screen.
 */
package com.demo.datingapp

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.demo.datingapp.presentation.activity.LoginActivity
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.auth.AuthActivity
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * The device's Google location service, which Play services gives on a phone: the settings check
 * passes while [on] (else it asks to turn location on), and each update request is answered once,
 * on the caller's looper a second later, with [fix], unless its callback is removed first.
 */
@Implements(LocationServices::class)
class DeviceLocation {
    /**
     * Static state read by the proxies at call time, so a test can change fix or on between steps
     * and the next answer uses the new value.
     */
    companion object {
        /**
         * Sent as the only location in each delivered LocationResult; tests either replace it or
         * change its coordinates in place.
         */
        var fix = Location("fused")
        var on = true
        /**
         * Maps each waiting LocationCallback to the Handler holding its pending delivery; an entry
         * lives only between a request and its delivery or removal.
         */
        private val waiting = HashMap<Any, Handler>()

        /**
         * Replaces the static LocationServices factory so the app's settings check reaches the
         * proxy below; the activity argument is not used.
         */
        @JvmStatic
        @Implementation
        fun getSettingsClient(activity: Activity): SettingsClient = service(SettingsClient::class.java)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient =
            service(FusedLocationProviderClient::class.java)

        /**
         * Builds a dynamic proxy for the interface whose handler returns, for every method, the
         * value of the final if/else: a failed Task for checkLocationSettings while on is false,
         * otherwise a completed Task with a null result.
         */
        private fun <T> service(type: Class<T>): T = type.cast(
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                if (method.name == "requestLocationUpdates" && args[1] is LocationCallback) {
                    val callback = args[1] as LocationCallback
                    waiting[callback] = Handler(args[2] as Looper).apply {
                        // After 1000 ms the fix is delivered only if remove still finds the
                        // callback, e.g. a request at 0 ms then removeLocationUpdates at 400 ms
                        // leaves nothing to deliver.
                        postDelayed({ waiting.remove(callback)?.let { callback.onLocationResult(LocationResult.create(listOf(fix))) } }, 1000)
                    }
                }
                // If the callback already got its fix, remove returns null and nothing is
                // cancelled.
                if (method.name == "removeLocationUpdates") waiting.remove(args[0])?.removeCallbacksAndMessages(null)
                // RESOLUTION_REQUIRED with a PendingIntent makes the error resolvable, so the app
                // can start the system dialog through it; that start is what
                // lastIntentSenderRequest records in the test.
                if (method.name == "checkLocationSettings" && !on) Tasks.forException<Any>(ResolvableApiException(Status(
                    CommonStatusCodes.RESOLUTION_REQUIRED, "Location is off",
                    PendingIntent.getActivity(AppRun.app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))))
                else Tasks.forResult(null)
            })
    }
}

/** Sign-up in its fragment form, hosted by AuthActivity, through to signing in as the new member. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class, DeviceLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpFragmentsTest {

    /**
     * Set once AuthActivity starts; every lookup goes through its window, where the fragments'
     * views live.
     */
    private lateinit var auth: Activity

    /**
     * Nullable because a fragment's views are absent until that fragment is attached.
     */
    private fun view(id: Int): View? = auth.findViewById(id)

    private fun type(id: Int, text: String) = (view(id) as EditText).setText(text)

    /**
     * performClick returns true only when an OnClickListener ran, so a view without one fails the
     * test here.
     */
    private fun click(id: Int) = assertTrue(view(id)!!.performClick())

    /**
     * isShown is true only for an attached view whose ancestors are all visible.
     */
    private fun shown(id: Int) = AppRun.until(5) { view(id)?.isShown == true }

    @Test
    fun newMemberSignsUpThroughTheFragmentsAtTheCurrentLocationThenSignsIn() {
        // Set before launch so the first location answer already carries these coordinates.
        DeviceLocation.fix = Location("fused").apply { latitude = 19.07; longitude = 72.87 }
        DeviceGeocoder.found = listOf(Address(Locale.getDefault()).apply {
            latitude = 19.07; longitude = 72.87; locality = "Mumbai"; setAddressLine(0, "Marine Drive, Mumbai")
        })
        // Location starts off, which sends the location screen down the settings resolution path.
        DeviceLocation.on = false
        AppRun.launch()
        auth = AppRun.start(Intent(AppRun.app, AuthActivity::class.java))
        // Granted up front so the location screen has permission and goes straight to the settings
        // check.
        shadowOf(AppRun.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        type(R.id.etMobileNumber, "98765")
        click(R.id.btnLoginContinue)
        // Five digits are rejected with an error on the field; the ten-digit number below passes.
        assertEquals("Please enter valid mobile number", (view(R.id.etMobileNumber) as EditText).error)
        type(R.id.etMobileNumber, "9876500022")
        click(R.id.btnLoginContinue)

        // The code the stand-in sent is filled in; resend comes back once the minute is over.
        assertTrue(shown(R.id.btnOtpContinue))
        assertEquals(View.GONE, view(R.id.btnResendOtp)!!.visibility)
        // Advancing the main looper's clock by 61 seconds runs the one-minute timer past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, view(R.id.btnResendOtp)!!.visibility)
        click(R.id.btnResendOtp)
        // The resent code fills the six-character field without typing.
        assertTrue(AppRun.until(5) { (view(R.id.otpView) as EditText).text.length == 6 })
        assertEquals(View.GONE, view(R.id.btnResendOtp)!!.visibility)
        val code = (view(R.id.otpView) as EditText).text.toString()
        // Picks a code sure to differ from the real one: 111111, or 222222 when the real code is
        // 111111.
        type(R.id.otpView, if (code == "111111") "222222" else "111111")
        click(R.id.btnOtpContinue)
        // A wrong code keeps the OTP screen showing.
        assertTrue(shown(R.id.btnOtpContinue))
        type(R.id.otpView, code)
        click(R.id.btnOtpContinue)

        assertTrue(shown(R.id.btnLocationContinue))
        // Location is off: the member turns it on in the system's dialog, and the fix follows.
        assertTrue(AppRun.until(2) { shadowOf(auth).lastIntentSenderRequest != null })
        DeviceLocation.on = true
        // Hands RESULT_OK back under the request's own code, as if the member accepted; on is
        // already true so a later settings check passes.
        shadowOf(auth).callOnActivityResult(shadowOf(auth).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        // Back before the fix comes, and on again: the screen it left takes no later fix.
        (auth as AuthActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(shown(R.id.btnOtpContinue))
        // The condition never holds, so this only lets time pass beyond the one-second delivery of
        // any fix still pending.
        AppRun.until(2) { false }
        click(R.id.btnOtpContinue)
        // Reopening the location screen makes a fresh request whose fix arrives a second later.
        assertTrue(shown(R.id.btnLocationContinue))
        // The label shows the first address line of DeviceGeocoder.found.
        assertTrue(AppRun.until(5) { (view(R.id.lblCurrentLocationName) as TextView).text == "Marine Drive, Mumbai" })
        click(R.id.btnLocationContinue)

        assertTrue(shown(R.id.btnSubmit))
        type(R.id.etName, "Isha Rao")
        type(R.id.etEmail, "isha@demo.example")
        type(R.id.etPassword, "Isha@123")
        type(R.id.etConfirmPassword, "Isha@123")
        type(R.id.etAbout, "Reads a lot.")
        click(R.id.etDateOfBirth)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months are zero-based: 2 is March, so the field must read 1996-03-07.
        dialog.updateDate(1996, 2, 7)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.until(2) { (view(R.id.etDateOfBirth) as EditText).text.toString() == "1996-03-07" })
        (view(R.id.cbTerms) as CheckBox).isChecked = true
        click(R.id.btnChooseImage)
        // The choose-image click must have started an activity for result; its intent routes the
        // answer back.
        val pick = shadowOf(auth).nextStartedActivityForResult.intent
        val photo = photo("isha.jpg", 40)
        // Returns the file's Uri as the result data, as a picker would.
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Drains activity starts recorded so far, so the check after submit sees only what submit
        // opens.
        while (shadowOf(AppRun.app).nextStartedActivity != null) continue
        click(R.id.btnSubmit)

        val login = AppRun.next() as LoginActivity
        // Lets time pass so a second start of the login screen would have time to be recorded.
        AppRun.until(1) { false }
        assertNull("the login screen opens once", shadowOf(AppRun.app).nextStartedActivity)
        AppRun.submitSignIn(login, "isha@demo.example", "Isha@123")
        assertTrue(AppRun.next() is MainActivity)
    }
}
