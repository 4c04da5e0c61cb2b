package com.demo.datingapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.demo.datingapp.backend.Backend
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command of README (not a test: surefire runs it only when named with -Dtest).
 * Starts the backend stand-in (stubs/backend), then the app as its host would: Application.onCreate
 * (Robolectric runs it before this method), then the manifest's launcher activity,
 * following each screen it opens until none opens within the settle time. Prints each screen
 * and the texts it shows, and saves it as target/screens/<Screen>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        Backend.start()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Application: " + app.javaClass.name)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            println("The manifest names no launcher activity.")
            return
        }
        var activity: Activity? = null
        while (intent != null) {
            val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(screen, intent).setup().get()
            settle()
            show(activity)
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        }
    }

    /** Runs the main looper, with the clock, for up to 15 s of quiet, waiting for replies. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        while (quiet < 150) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(100))
            quiet = if (looper.isIdle) quiet + 1 else 0
            if (shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
                    .peekNextStartedActivity() != null) return
        }
    }

    private fun show(activity: Activity) {
        val name = activity.javaClass.simpleName
        println("Screen: $name" + if (activity.isFinishing) " (finished)" else "")
        val root = activity.window.decorView.rootView
        texts(root).forEach { println("  text: $it") }
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved: " + file.absolutePath)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
