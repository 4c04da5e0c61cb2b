package com.demo.datingapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command of README (not a test: surefire runs it only when named with -Dtest).
 * Starts the app as its host would, with the backend stand-in: Application.onCreate, then the
 * manifest's launcher activity, following each screen it opens until none opens for 15 s. Prints
 * each screen and the texts it shows, and saves it as target/screens/<Screen>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        println("Application: " + AppRun.app.javaClass.name)
        var activity: Activity? = AppRun.launch()
        while (activity != null) {
            AppRun.until(3) { false }
            show(activity)
            activity = AppRun.nextOrNull(15)
        }
    }

    private fun show(activity: Activity) {
        val name = activity.javaClass.simpleName
        println("Screen: $name" + if (activity.isFinishing) " (finished)" else "")
        val root = activity.window.decorView.rootView
        AppRun.texts(root).forEach { println("  text: $it") }
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved: " + file.absolutePath)
    }
}
