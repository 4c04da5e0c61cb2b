package com.demo.datingapp

import android.app.Activity
import android.app.Notification
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.demo.datingapp.application.Application
import com.demo.datingapp.backend.Backend
import com.demo.datingapp.fcm.MyFirebaseMessagingService
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.custom.MyCallRingTonePlayer
import com.demo.datingapp.twiliosetup.HeadsUpNotificationService
import com.google.firebase.messaging.RemoteMessage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.twilio.video.Video
import com.google.gson.JsonParser
import java.time.Duration
import java.io.File
import java.io.FileOutputStream
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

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
        // The device plays any sound the app gives it (half a second long).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        Backend.start()
        Backend.reset()
        // A new process: Robolectric keeps an earlier test's statics (the app's call state, the
        // call rooms, the local broadcast manager bound to that test's application, the snackbar
        // queue, which waits forever behind a snackbar whose timeout went with that test's looper).
        Application.isCallBusy = false
        Application.isCallBusyForNotification = false
        Application.currentChatUserId = ""
        MyCallRingTonePlayer.getInstance().stop()
        Video.reset()
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach {
                Robolectric.setupContentProvider(
                    Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
            }
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    private val screens = HashMap<Activity, ActivityController<out Activity>>()

    fun start(intent: Intent): Activity {
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(screen, intent).setup()
        screens[controller.get()] = controller
        return controller.get()
    }

    /** The user comes back to [screen] from a screen it opened over it: it stops and starts again. */
    fun comeBackTo(screen: Activity) {
        screens.getValue(screen).pause().stop().start().resume()
    }

    /** The user leaves the app from [screen] for [seconds] of the looper's time, then comes back. */
    fun away(screen: Activity, seconds: Long) {
        screens.getValue(screen).pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        screens.getValue(screen).start().resume()
    }

    /** The system recreates [screen] from its saved state, as on turning the device; the new one. */
    fun recreate(screen: Activity): Activity {
        val controller = screens.remove(screen)!!.recreate()
        screens[controller.get()] = controller
        return controller.get()
    }

    /** Every fragment of [screen], the fragments' own children included. */
    fun fragments(screen: FragmentActivity): List<Fragment> {
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
        return screen.supportFragmentManager.fragments.flatMap { all(it) }
    }

    /** The newest of [screen]'s fragments (children included) tagged [tag], or null. */
    fun tagged(screen: FragmentActivity, tag: String): Fragment? = fragments(screen).lastOrNull { it.tag == tag }

    /** Starts the app and signs in from its login screen; returns the home screen. */
    fun signIn(email: String, password: String = "Demo@1234"): Activity {
        launch()
        submitSignIn(next(), email, password)
        return next()
    }

    /** Fills the login screen's form and submits it. */
    fun submitSignIn(login: Activity, email: String, password: String) {
        login.findViewById<EditText>(R.id.etEmail).setText(email)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        check(login.findViewById<View>(R.id.btnSubmit).performClick())
    }

    /** The class that the app's next started activity names, or null when none was started. */
    fun nextStarted(seconds: Int = 10): String? {
        var intent: Intent? = null
        until(seconds) { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent?.component?.className?.substringAfterLast('.')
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

    /** Picks the entry showing [text] in the newest popup window (a popup menu's list). */
    fun choose(text: String) {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        val list = descendants(views.last() as View).filterIsInstance<ListView>().single()
        until(1) { list.childCount > 0 }
        val row = (0 until list.childCount).single { texts(list.getChildAt(it)).contains(text) }
        list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
    }

    fun descendants(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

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

/** Another member's phone: signs in as [email] and sends form posts (with a file: multipart) with its token. */
class OtherPhone(email: String, password: String = "Demo@1234") {
    private val http = OkHttpClient()
    private val token = post("login", "email" to email, "password" to password)
        .getAsJsonObject("data").get("tocken").asString

    /** The member's own profile, as get-profile gives it. */
    fun profile(): JsonObject = post("get-profile").getAsJsonObject("data")

    fun post(path: String, vararg fields: Pair<String, String>, attachment: File? = null): JsonObject {
        val form = if (attachment == null) FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        else MultipartBody.Builder().setType(MultipartBody.FORM).apply { fields.forEach { addFormDataPart(it.first, it.second) } }
            .addFormDataPart("attachment", attachment.name, attachment.asRequestBody()).build()
        val request = Request.Builder().url("https://app.example/api/$path").post(form)
            .apply { if (path != "login") header("tocken", token) }.build()
        return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }
}

/** The page of tab [tab] (a ViewPager2 page under R.id.tabLayout) that is on screen. */
fun page(screen: FragmentActivity, tab: Int): Fragment {
    screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
    // In the manager of the screen, or of the fragment that holds the pager.
    fun shown() = AppRun.fragments(screen).singleOrNull { it.tag == "f$tab" && it.view?.isAttachedToWindow == true }
    check(AppRun.until { shown() != null })
    return shown()!!
}

/**
 * The list of tab [tab] once it holds [count] items, each laid out. Each profile reply rebuilds
 * the dashboard's pager, so the page is looked up again while waiting.
 */
fun grid(screen: FragmentActivity, tab: Int, count: Int): RecyclerView {
    var grid: RecyclerView? = null
    check(AppRun.until {
        grid = AppRun.descendants(page(screen, tab).requireView()).filterIsInstance<RecyclerView>().single()
        grid!!.adapter!!.itemCount == count && (count == 0 || grid!!.findViewHolderForAdapterPosition(count - 1) != null)
    }) { "tab $tab never held $count items" }
    return grid!!
}

fun cell(grid: RecyclerView, position: Int, id: Int): View =
    grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

/** A member's coins, as the stand-in holds them. */
fun credit(email: String) = OtherPhone(email).profile()["credit"].asInt

/** The home screen's chat tab, once its first [rows] conversations are laid out. */
fun chatList(main: MainActivity, rows: Int = 2): RecyclerView {
    main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.chatFragment
    check(AppRun.until { main.findViewById<RecyclerView>(R.id.rvChat)?.findViewHolderForAdapterPosition(rows - 1) != null })
    return main.findViewById(R.id.rvChat)
}

/** FCM: the pushes that the stand-in made for member [id], delivered to the app's messaging service; their types. */
fun deliverPushes(id: String): List<String> {
    val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
    return JsonParser.parseString(Backend.takePushes(id)).asJsonArray.map { push ->
        val data = push.asJsonObject.entrySet().associate { it.key to if (it.value.isJsonNull) "" else it.value.asString }
        service.onMessageReceived(RemoteMessage.Builder("$id@fcm.googleapis.com").setData(data).build())
        data.getValue("type")
    }
}

/** The heads-up call notification of the ringing service that the push started. */
fun ringing(): Notification {
    check(MyCallRingTonePlayer.getInstance().isPlaying)
    val start = shadowOf(AppRun.app).nextStartedService
    check(HeadsUpNotificationService::class.java.name == start.component!!.className)
    val service = Robolectric.buildService(HeadsUpNotificationService::class.java, start).create().startCommand(0, 1).get()
    return shadowOf(service).lastForegroundNotification
}

/** A small JPEG named [name] in the app's cache folder, as a picker or camera hands one over. */
fun photo(name: String, size: Int = 30): File = File(AppRun.app.cacheDir, name).apply {
    FileOutputStream(this).use { Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
}
