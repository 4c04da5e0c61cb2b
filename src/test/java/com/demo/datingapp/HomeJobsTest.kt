/*
 * Covers the home shell and the member's own profile screens: each test signs in through AppRun
 * and then drives MainActivity's bottom navigation, toolbar buttons, drawer and dashboard tabs.
 * AppRun.nextStarted checks which activity each action starts, by simple class name. Changes made
 * as another member through OtherPhone, and balances read with credit, are compared with what the
 * screens show, and most checks wait with AppRun.until because loading is asynchronous. Native
 * graphics mode gives decoded images real bitmaps, which shownBitmap relies on to tell a served
 * image from a resource icon.
 */
package com.demo.datingapp

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.VideoView
import com.google.gson.JsonParser
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.activity.PhotoPreviewActivity
import com.demo.datingapp.presentation.fragment.MyPhotosFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home screen and the member's own profile, after signing in as a seeded member. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobsTest {

    /**
     * Fails if the view is missing or if no click listener handled the tap.
     */
    private fun click(view: View?) = assertTrue(view!!.performClick())

    @Test
    fun homeShellNavigatesAndOpensToolbarAndDrawerScreens() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        // The privacy prompt opens after sign-in; accepting it must be saved in the session within
        // two seconds.
        assertTrue(AppRun.until { ShadowDialog.getLatestDialog() is AlertDialog })
        val privacy = ShadowDialog.getLatestDialog() as AlertDialog
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.until(2) { SessionManager(main).isPrivacyPolicyAccepted() })

        // Badges from get-profile, and the call token fetched three seconds after the start.
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // The chat badge and the notification count come from the profile response: 2 and 5.
        assertTrue(AppRun.until { nav.getBadge(R.id.chatFragment)?.number == 2 })
        assertEquals("5", main.findViewById<TextView>(R.id.lblNotificationCount).text.toString())
        // The call token is empty until its delayed request returns.
        assertTrue(AppRun.until { Application.twillioTocken.isNotEmpty() })

        val title = main.findViewById<TextView>(R.id.lblScreenTitle)
        val search = main.findViewById<View>(R.id.btnSearch)
        // Each bottom tab sets the title; only People shows the search button, and tapping it adds
        // the fragment tagged "tag".
        for ((id, label) in listOf(R.id.chatFragment to "Chat", R.id.peopleFragment to "People",
                R.id.settingsFragment to "Settings", R.id.dashboardFragment to "Dashboard")) {
            nav.selectedItemId = id
            assertTrue(label, AppRun.until(3) { title.text == label })
            assertEquals(label, if (label == "People") View.VISIBLE else View.GONE, search.visibility)
            if (label == "People") {
                click(search)
                assertTrue(AppRun.until(2) { main.supportFragmentManager.findFragmentByTag("tag") != null })
            }
        }
        // The pages of the screens that were left went with them: only the dashboard's first page stands.
        assertTrue(AppRun.until { page(main, 0) is MyPhotosFragment })
        // f0 is the tag ViewPager2's FragmentStateAdapter gives page 0, so only one first page may
        // be left: the dashboard's photos.
        assertEquals(listOf("MyPhotosFragment"), AppRun.fragments(main).filter { it.tag == "f0" }.map { it.javaClass.simpleName })

        click(main.findViewById(R.id.btnCallPrivacy))
        assertEquals("CallSettingsActivity", AppRun.nextStarted())
        click(main.findViewById(R.id.btnWallet))
        assertEquals("MyWalletActivity", AppRun.nextStarted())
        click(main.findViewById(R.id.btnNotification))
        assertEquals("NotificationListActivity", AppRun.nextStarted())
        // The options menu item starts the same screen as the toolbar button.
        assertTrue(shadowOf(main).clickMenuItem(R.id.actionCallSettings))
        assertEquals("CallSettingsActivity", AppRun.nextStarted())

        // The drawer's entries from assets/drawer_menu_data.json, by position.
        val drawer = main.findViewById<ExpandableListView>(R.id.drawerExpandableListView)
        val opens = listOf("EditMyProfileActivity", "NotificationListActivity", "InviteFriendsActivity",
            "WhoLikesMyProfileActivity", null, "CallSettingsActivity", "CmsActivity", "CmsActivity",
            "SettingsActivity")
        // Each group is tapped in order; groups with a screen start it, and group 4, marked null,
        // starts nothing and expands instead, which is checked next.
        opens.forEachIndexed { group, screen ->
            drawer.performItemClick(null, drawer.getFlatListPosition(
                ExpandableListView.getPackedPositionForGroup(group)), 0)
            // The wait of 1 makes a group that starts nothing return null quickly.
            assertEquals("group $group", screen, AppRun.nextStarted(1))
        }
        assertTrue(drawer.isGroupExpanded(4))
        drawer.performItemClick(null, drawer.getFlatListPosition(
            ExpandableListView.getPackedPositionForChild(4, 1)), 0)
        // Child 1 of the expanded group 4 opens the coin plans.
        assertEquals("CreditsListActivity", AppRun.nextStarted())
        // The group just after the listed ones, index 9, opens the sign-out dialog instead of a
        // screen.
        drawer.performItemClick(null, drawer.getFlatListPosition(
            ExpandableListView.getPackedPositionForGroup(opens.size)), 0)
        assertTrue(AppRun.until(2) { main.supportFragmentManager.findFragmentByTag("DIALOG_LOGOUT") != null })

        // Back on the dashboard asks for a second press.
        main.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        val logout = main.supportFragmentManager.findFragmentByTag("DIALOG_LOGOUT") as DialogFragment
        click(logout.requireView().findViewById(R.id.btnLogout))
        // Confirming sign-out starts the login screen and clears the session's logged-in flag.
        assertEquals("LoginActivity", AppRun.nextStarted())
        assertFalse(SessionManager(main).isLoggedIn)
    }

    /**
     * One grid case: the tab index, the item count expected, the screen a tap starts and the
     * action in the long-press menu.
     */
    private data class Quad(val tab: Int, val count: Int, val screen: String, val action: String)

    @Test
    fun dashboardShowsAMaleMembersProfileAndTabsWithTheirActions() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        /**
         * The profile count and name show once the dashboard has loaded.
         */
        assertTrue(AppRun.until { AppRun.shows(main, "504") && AppRun.shows(main, "Arjun Mehta") })
        assertEquals(6, main.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        click(main.findViewById(R.id.btnMyWallet))
        assertEquals("MyWalletActivity", AppRun.nextStarted())

        // Each grid: a tap opens its screen, a long press's menu removes the item.
        for ((tab, count, screen, action) in listOf(Quad(0, 2, "ImagePreviewSliderActivity", "Delete"),
                Quad(1, 1, "VideoPlayerActivity", "Delete"), Quad(2, 1, "ViewOtherMemberProfileActivity", "Unfriend"))) {
            // The friend-list button must move the pager to tab 2 before that grid is read.
            if (tab == 2) {
                click(main.findViewById(R.id.btnMyFriendList))
                assertEquals(2, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
            }
            // Waits for count items; after the action, the call at the end waits for one fewer,
            // for example 2 photos and then 1.
            val items = grid(main, tab, count)
            click(cell(items, 0, R.id.imgProfile))
            assertEquals(screen, AppRun.nextStarted())
            assertTrue(cell(items, count - 1, R.id.imgProfile).performLongClick())
            AppRun.choose(action)
            // Only Unfriend asks for confirmation.
            if (action == "Unfriend") click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSend1))
            grid(main, tab, count - 1)
        }

        assertTrue(AppRun.texts(page(main, 3).requireView()).contains("Architect who cooks on weekends and runs by the sea."))
        val outgoing = AppRun.descendants(page(main, 5).requireView()).filterIsInstance<TextView>()
        /**
         * The last text on tab 5 must equal the outgoing call duration stored in the session's
         * user data.
         */
        assertEquals(SessionManager(main).userDataModel.outGoingCallDurationSecond, outgoing.last().text.toString())
    }

    @Test
    fun dashboardOfAFemaleMemberAddsIncomingCallEarningsAndRedeemsGifts() {
        val main = AppRun.signIn("priya@demo.example") as MainActivity
        assertTrue(AppRun.until { AppRun.shows(main, "Priya Sharma") })
        // This member's dashboard has 7 tabs, one more than the 6 of the member above.
        assertEquals(7, main.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        val gifts = grid(main, 4, 2)
        click(cell(gifts, 0, R.id.btnRedeemGift))
        assertTrue(AppRun.until(2) { AppRun.tagged(main, "DIALOG_REDEEM_GIFT") != null })
        val incoming = page(main, 5).requireView()
        // Tab 5 shows the coins still needed, and the claim button stays disabled.
        assertTrue(AppRun.texts(incoming).contains("*Need 79 More Coin to Claim Reward"))
        assertFalse(incoming.findViewById<View>(R.id.btnClaimReward).isEnabled)

        // Turned, the screen comes back with its pages and the open dialog, which still redeems
        // its gift.
        val before = credit("priya@demo.example")
        // AppRun.recreate rebuilds the activity; the restored dialog is found by its tag on the
        // new instance, not on the old one.
        val again = AppRun.recreate(main) as MainActivity
        assertTrue(AppRun.texts(page(again, 5).requireView()).contains("*Need 79 More Coin to Claim Reward"))
        val redeem = AppRun.tagged(again, "DIALOG_REDEEM_GIFT")!!.requireView()
        click(redeem.findViewById(R.id.btnYes))
        redeem.findViewById<RadioButton>(R.id.Coin).isChecked = true
        click(redeem.findViewById(R.id.btnSend))
        assertTrue(AppRun.until { AppRun.tagged(again, "DIALOG_REDEEM_GIFT") == null })
        // The restored dialog still redeems as coins, so the balance rises.
        assertTrue(credit("priya@demo.example") > before)
    }

    @Test
    fun signingOutRightAfterSigningInLeavesNothingBehindThatFails() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val drawer = main.findViewById<ExpandableListView>(R.id.drawerExpandableListView)
        // Group 9 opens the sign-out dialog, the same entry the shell test reaches through
        // opens.size.
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(9)), 0)
        assertTrue(AppRun.until(1) { main.supportFragmentManager.findFragmentByTag("DIALOG_LOGOUT")?.view != null })
        click(main.supportFragmentManager.findFragmentByTag("DIALOG_LOGOUT")!!.requireView().findViewById(R.id.btnLogout))
        assertEquals("LoginActivity", AppRun.nextStarted(2))
        assertFalse(SessionManager(main).isLoggedIn)
        // The home screen's call token request, due three seconds after its start, still runs.
        AppRun.until(4) { false }
        assertEquals(null, AppRun.nextStarted(1))
    }

    @Test
    fun memberWithoutCoinsIsWarnedOnceAndSentToTheCoinPlans() {
        // This member has no coins, so the plan warning shows; tapping it opens the plans, and
        // closing it hides it.
        val main = AppRun.signIn("karan@demo.example") as MainActivity
        val warning = main.findViewById<View>(R.id.layoutPlanWarning)
        assertTrue(AppRun.until { warning.isShown })
        click(warning)
        assertEquals("CreditsListActivity", AppRun.nextStarted())
        click(main.findViewById(R.id.btnClosePlanWarning))
        assertFalse(warning.isShown)
    }

    @Test
    fun addNewUploadsAPhotoAndAVideoThatThenShowInTheirTabs() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        // Waits for the two seeded photos first, so the later count of 3 proves that one photo was
        // added.
        grid(main, 0, 2)
        val overlay = main.findViewById<View>(R.id.frameContainer)

        click(main.findViewById(R.id.fab))
        assertTrue(AppRun.until(2) { main.findViewById<View>(R.id.btnAddImage)?.isShown == true })
        click(main.findViewById(R.id.btnAddImage))
        // The image picker is started for a result from MainActivity itself, and the picked file's
        // URI is fed back to it.
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        val photo = photo("beach.jpg")
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The test takes the overlay going away as the end of the upload.
        assertTrue(AppRun.until { overlay.visibility == View.GONE })

        click(main.findViewById(R.id.fab))
        assertTrue(AppRun.until(2) { main.findViewById<View>(R.id.btnAddProfileVideo)?.isShown == true })
        click(main.findViewById(R.id.btnAddProfileVideo))
        // The video button opens a separate album screen, which starts the picker, so the result
        // goes to that screen.
        val album = AppRun.next()
        // 2048 bytes, each its index wrapped to a byte, make a small non-empty file.
        val video = File(main.cacheDir, "walk.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        shadowOf(album).receiveResult(shadowOf(album).nextStartedActivityForResult.intent,
            Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        assertTrue(AppRun.until { overlay.visibility == View.GONE })

        // Back on the dashboard, the new photo and video are listed.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.chatFragment
        // Leaving and then returning to the dashboard through the bottom bar lists the media
        // again; the wait in between only lets time pass.
        AppRun.until(1) { false }
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.dashboardFragment
        assertTrue(AppRun.until { AppRun.shows(main, "Arjun Mehta") })
        // After the uploads there are 3 photos instead of 2 and 2 videos instead of 1.
        grid(main, 0, 3)
        grid(main, 1, 2)
    }

    @Test
    fun editMyProfileChecksItsFieldsAndTheDashboardShowsTheChange() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val drawer = main.findViewById<ExpandableListView>(R.id.drawerExpandableListView)
        // Flat position 0 is the first group, which opens the profile editor.
        drawer.performItemClick(null, 0, 0)
        val edit = AppRun.next()
        val name = edit.findViewById<EditText>(R.id.etName)
        val dob = edit.findViewById<EditText>(R.id.etDateOfBirth)
        assertTrue(AppRun.until { name.text.toString() == "Arjun Mehta" })
        // The form shows the date as day-month-year, while the session stores it as
        // year-month-day, as checked at the end.
        assertEquals("12-03-1994", dob.text.toString())
        assertEquals("arjun@demo.example", edit.findViewById<EditText>(R.id.etEmail).text.toString())

        name.setText("")
        edit.findViewById<EditText>(R.id.etAbout).setText("")
        click(edit.findViewById(R.id.btnSubmit))
        // Both empty fields are flagged on the same submit, not only the first.
        assertEquals("Please enter name.", name.error)
        assertEquals("Please enter something about yourself.", edit.findViewById<EditText>(R.id.etAbout).error)

        name.setText("Arjun M.")
        edit.findViewById<EditText>(R.id.etAbout).setText("Architect and weekend cook.")
        click(dob)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so month 2 is March and the field reads 21-03-1994.
        picker.updateDate(1994, 2, 21)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.until(2) { dob.text.toString() == "21-03-1994" })
        click(edit.findViewById(R.id.btnChooseImage))
        val photo = photo("me.jpg")
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent,
            Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        click(edit.findViewById(R.id.btnSubmit))
        // Saving is done when the progress bar is hidden and the update message shows.
        assertTrue(AppRun.until { !edit.findViewById<View>(R.id.progressbar).isShown && AppRun.shows(edit, "updated") })

        edit.finish()
        AppRun.comeBackTo(main)
        assertTrue(AppRun.until { AppRun.shows(main, "Arjun M.") })
        assertEquals("1994-03-21", SessionManager(main).userDataModel.dateOfBirth)
    }

    @Test
    fun whoLikesMeOpensProfilesAndNotificationsPageAndBecomeRead() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        assertTrue(AppRun.until { AppRun.shows(main, "504") })
        click(main.findViewById(R.id.btnWhoLikesMyProfile))
        val likes = AppRun.next()
        val likers = likes.findViewById<RecyclerView>(R.id.rvWhoLikesMyProfile)
        // Two members like this profile, and tapping one opens that member's profile.
        assertTrue(AppRun.until { likers.adapter!!.itemCount == 2 && likers.findViewHolderForAdapterPosition(1) != null })
        click(likers.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("ViewOtherMemberProfileActivity", AppRun.nextStarted())
        likes.finish()

        // Six more likes from Priya make eleven notifications: two pages.
        val priya = OtherPhone("priya@demo.example")
        // Each round unlikes and then likes again, so every round counts as a new like.
        repeat(6) {
            priya.post("other-member/like", "receiver_member_id" to "1", "is_like" to "0")
            priya.post("other-member/like", "receiver_member_id" to "1", "is_like" to "1")
        }
        click(main.findViewById(R.id.btnNotification))
        val notices = AppRun.next()
        val list = notices.findViewById<RecyclerView>(R.id.rvNotifications)
        // The list loads ten rows per page; scrolling to row 9 fetches the eleventh row, and
        // scrolling to the last row fetches nothing more.
        assertTrue(AppRun.until { list.adapter!!.itemCount == 10 })
        list.scrollToPosition(9)
        assertTrue(AppRun.until { list.adapter!!.itemCount == 11 })
        list.scrollToPosition(10)
        AppRun.until(2) { false }
        assertEquals(11, list.adapter!!.itemCount)

        notices.finish()
        AppRun.comeBackTo(main)
        // Opening the list marks the notifications as read, so the badge hides.
        assertTrue(AppRun.until { !main.findViewById<View>(R.id.lblNotificationCount).isShown })
    }

    /** A loaded image is on [screen]: a bitmap not made from a resource (the app's icons are). */
    private fun shownBitmap(screen: Activity) = AppRun.until {
        // Every view under the window is checked, and the bitmap must be wider than 1 pixel to
        // count.
        AppRun.descendants(screen.window.decorView).any { view ->
            ((view as? ImageView)?.drawable as? BitmapDrawable)?.takeIf { shadowOf(it).createdFromResId <= 0 }
                ?.bitmap?.width?.let { it > 1 } == true
        }
    }

    @Test
    fun photoSliderVideoPlayerAndPhotoPreviewShowTheServedMedia() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val photos = grid(main, 0, 2)
        click(cell(photos, 1, R.id.imgProfile))
        val slider = AppRun.next()
        assertTrue(shownBitmap(slider))

        val videos = grid(main, 1, 1)
        click(cell(videos, 0, R.id.imgProfile))
        val player = AppRun.next()
        val video = AppRun.descendants(player.window.decorView).filterIsInstance<VideoView>().single()
        // The player's URI must start with the app's member video base URL.
        assertTrue(shadowOf(video).videoURIString.startsWith(Application.memberVideoUrl))

        // A chat attachment's preview: shown, then downloaded to the device's Download folder with
        // no storage permission, as on Android 13 and later.
        val image = JsonParser.parseString(slider.intent.getStringExtra("imageListStr")).asJsonArray[0]
            .asJsonObject.get("image").asString
        // The image name comes from the list the slider was started with, so the preview loads the
        // same served file.
        val preview = AppRun.start(Intent(main, PhotoPreviewActivity::class.java)
            .putExtra("photo_url", Application.memberPhotoUrl + image))
        assertTrue(shownBitmap(preview))
        // Not reported as done while there is no Download folder to copy it into.
        click(preview.findViewById(R.id.btnDownload))
        assertTrue(AppRun.until { AppRun.shows(preview, "Something went wrong, Please try again later!!") })
        assertFalse(AppRun.shows(preview, "Attachment downloaded."))
        File(Environment.getExternalStorageDirectory(), "Download").mkdirs() // as on a phone
        click(preview.findViewById(R.id.btnDownload))
        assertTrue(AppRun.until { AppRun.shows(preview, "Attachment downloaded.") })
        // The file is saved under its own name and is not empty.
        assertTrue(File(Environment.getExternalStorageDirectory(), "Download/$image").length() > 0)
    }
}
