package com.demo.datingapp

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.demo.datingapp.backend.Backend
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app as its host does, against the backend stand-in: the tests' way through the
 * screens. The main looper and its clock move forward while replies arrive on other threads.
 */
object AppRun {

    val app: android.app.Application
        get() = ApplicationProvider.getApplicationContext()

    /**
     * The backend in its seeded state; the manifest's content providers created, as the device
     * does at the process's start (Robolectric makes them only when asked); then the manifest's
     * launcher activity started.
     */
    fun launch(): Activity {
        Backend.start()
        Backend.reset()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach {
                Robolectric.setupContentProvider(
                    Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
            }
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): Activity {
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Runs the looper until [done] holds, for up to [seconds] of real time. */
    fun until(seconds: Int = 15, done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Waits for the next screen that the app starts, and starts it. */
    fun next(seconds: Int = 15): Activity = checkNotNull(nextOrNull(seconds)) { "no screen started" }

    fun nextOrNull(seconds: Int): Activity? {
        var intent: Intent? = null
        return if (until(seconds) { shadowOf(app).nextStartedActivity?.also { intent = it } != null }) {
            start(intent!!)
        } else null
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is EditText -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun shows(activity: Activity, text: String) =
        texts(activity.window.decorView).any { it.contains(text) }
}
