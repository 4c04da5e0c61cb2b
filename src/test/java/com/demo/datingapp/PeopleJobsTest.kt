/*
 * Drives the People screens of a signed-in member under Robolectric: each test signs in, opens a
 * People tab or another entry point, taps real views and checks the screen and, where it matters,
 * the server. people() switches the bottom navigation to People, selects a tab and returns the
 * page attached there. rows() waits for a page's single list to fill, and row() then picks one row
 * by the text it shows. Other members act through OtherPhone posts, so their likes, requests and
 * calls change what this member sees; AppRun.nextStarted names the activity the last tap started.
 */
package com.demo.datingapp

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.RadioButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileActivity
import com.demo.datingapp.presentation.fragment.DiscoverFragment
import com.demo.datingapp.presentation.fragment.NearbyFragment
import com.demo.datingapp.presentation.fragment.OnlineMemberFragment
import com.demo.datingapp.presentation.fragment.PopularMemberFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import de.hdodenhof.circleimageview.CircleImageView

/** Finding and meeting other members, after signing in as a seeded member. */
@RunWith(RobolectricTestRunner::class)
class PeopleJobsTest {

    /**
     * Asserts that performClick returned true, which happens only when the view has a click
     * listener, so tapping a view with no listener fails here instead of doing nothing; a null
     * view fails at the !!.
     */
    private fun click(view: View?) = assertTrue(view!!.performClick())

    /** Opens People and its tab [tab]; returns that tab's page once its view exists. */
    private inline fun <reified T : Fragment> people(main: MainActivity, tab: Int): T {
        // Setting the selected item switches the bottom navigation to People, as a tap on it
        // would.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.peopleFragment
        // The tab bar must hold all four tabs before getTabAt is used, or the !! below would fail
        // on a tab that is not there yet.
        assertTrue(AppRun.until(3) { main.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 4 })
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        assertTrue(AppRun.until { AppRun.fragments(main).any { it is T && it.view?.isAttachedToWindow == true } })
        // Several pages of type T can sit in the fragment lists at once, so only those whose view
        // is attached count, and last takes the latest of them.
        return AppRun.fragments(main).filterIsInstance<T>().last { it.view?.isAttachedToWindow == true }
    }

    @Test
    fun discoverPassesLikesUnlikesAndSendsFriendRequestsOnTheCards() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val discover = people<DiscoverFragment>(main, 0)
        val name = discover.binding.lblName
        // card() reads the fragment's current member model on every call, so it follows the deck
        // as cards move.
        fun card() = discover.appearedMemberModel
        // moved holds once the top card is no longer the member named from and the name label
        // shows the new card's name, so the screen and not only the model has moved on.
        fun moved(from: String) = AppRun.until { card()!!.name != from && name.text == card()!!.name }
        assertTrue(AppRun.until { card() != null && name.text == card()!!.name })
        // The cards come in the order Priya, Neha, Ananya, which every step below relies on.
        assertEquals("Priya Sharma", card()!!.name)

        // The top card's own view, found through the layout manager's top position, opens her
        // profile when tapped.
        click(discover.manager!!.findViewByPosition(discover.manager!!.topPosition))
        assertEquals("ViewOtherMemberProfileActivity", AppRun.nextStarted())

        // Priya is liked already: Like asks before it unlikes. Skip passes Neha; Ananya gets a request.
        click(discover.binding.btnLike)
        // btnSend1 confirms the dialog that Like opens for a member already liked; the card moves
        // on only after this.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSend1))
        assertTrue(moved("Priya Sharma"))
        click(discover.binding.btnSwipeLeft)
        assertTrue(moved("Neha Kapoor"))
        assertEquals("Ananya Iyer", card()!!.name)
        click(discover.binding.btnSendFriend)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSend1))
        // After the third card none remain, so the empty-deck layout appears.
        assertTrue(AppRun.until { discover.binding.layoutDataNotAvailable.isShown })
        // The request is checked from Ananya's side on the server: the first page of her requests
        // must name Arjun Mehta.
        assertTrue(OtherPhone("ananya@demo.example").post("friend-request/list", "page" to "1").toString()
            .contains("Arjun Mehta"))

        // Refreshed, the cards come back; Priya, no longer liked, is liked again without asking.
        click(discover.binding.btnRefresh)
        // Refresh reloads the deck from its start and hides the empty layout again.
        assertTrue(AppRun.until { !discover.binding.layoutDataNotAvailable.isShown && name.text == "Priya Sharma" })
        // isLike of 0 shows the earlier unlike was saved.
        assertEquals(0, card()!!.isLike)
        // With isLike 0 no dialog opens, so this like moves the card at once.
        click(discover.binding.btnLike)
        assertTrue(moved("Priya Sharma"))
        click(discover.binding.btnSwipeLeft)
        assertTrue(moved("Neha Kapoor"))
        click(discover.binding.btnSwipeLeft)
        // Two passes use up Neha and Ananya, emptying the deck.
        assertTrue(AppRun.until { discover.binding.layoutDataNotAvailable.isShown })
        click(discover.binding.btnRefresh)
        // After a second refresh Priya comes back with isLike 1, so the like given without asking
        // reached the server.
        assertTrue(AppRun.until { name.text == "Priya Sharma" && card()!!.isLike == 1 })
    }

    /** The page's member list once it holds [count] rows, each laid out. */
    private fun rows(page: Fragment, count: Int): RecyclerView {
        // single() fails when the page holds no RecyclerView or more than one.
        val list = AppRun.descendants(page.requireView()).filterIsInstance<RecyclerView>().single()
        // Waiting for the last position's view holder as well as the count shows the list has been
        // laid out through its end, which row() needs because it dereferences a holder for every
        // position.
        assertTrue(AppRun.until {
            list.adapter!!.itemCount == count && list.findViewHolderForAdapterPosition(count - 1) != null
        })
        return list
    }

    /**
     * Takes the item view at each position and keeps the one whose texts include name; single()
     * fails when no row or several rows match, and the !! fails on a position with no bound
     * holder.
     */
    private fun row(list: RecyclerView, name: String): View = (0 until list.adapter!!.itemCount)
        .map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        .single { AppRun.texts(it).contains(name) }

    /** A member row's four actions: voice call, video call, chat and profile. */
    private fun rowActionsOpenTheirScreens(row: View) {
        // Each pair is a button in the row and the simple name of the activity its tap must start;
        // the taps run in this order and each start is checked before the next tap.
        for ((button, screen) in listOf(R.id.btnVoiceCall to "AudioCallActivity", R.id.btnVideoCall to "VideoCallActivity",
                R.id.btnChat to "ChatConversationActivity", R.id.layoutInfo to "ViewOtherMemberProfileActivity")) {
            click(row.findViewById(button))
            assertEquals(screen, AppRun.nextStarted())
        }
    }

    @Test
    fun onlineAndPopularMembersListWithCallChatAndProfileActions() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val online = rows(people<OnlineMemberFragment>(main, 2), 2)
        // The first text of each row is the member name; sorting makes the check independent of
        // the order the server lists online members.
        assertEquals(listOf("Neha Kapoor", "Priya Sharma"),
            (0..1).map { AppRun.texts(online.findViewHolderForAdapterPosition(it)!!.itemView)[0] }.sorted())
        rowActionsOpenTheirScreens(row(online, "Priya Sharma"))
        // After the voice and video call taps, Application.twillioTocken must be non-empty.
        assertTrue(Application.twillioTocken.isNotEmpty())

        val popular = rows(people<PopularMemberFragment>(main, 3), 3)
        // The cardOnlineOffline card's colour marks status: gray for Ananya here, green for Neha
        // below.
        val ananya = row(popular, "Ananya Iyer").findViewById<CardView>(R.id.cardOnlineOffline)
        assertEquals(ContextCompat.getColor(main, R.color.gray), ananya.cardBackgroundColor.defaultColor)
        val neha = row(popular, "Neha Kapoor")
        assertEquals(ContextCompat.getColor(main, R.color.green),
            neha.findViewById<CardView>(R.id.cardOnlineOffline).cardBackgroundColor.defaultColor)

        // While a call rings, another is refused; once its caller hangs up, calls work again.
        val priya = OtherPhone("priya@demo.example")
        // Priya starts a call to member 1 on the server, which must reach member 1 as exactly one
        // voice_call_initiate push.
        priya.post("twillio/Initiate-call", "member_id" to "1", "type" to "1")
        assertEquals(listOf("voice_call_initiate"), deliverPushes("1"))
        ringing()
        click(neha.findViewById(R.id.btnVoiceCall))
        // A voice call tap on Neha's row while a call rings opens a dialog saying "Busy on other
        // call." and starts no activity.
        assertTrue(AppRun.until(2) { AppRun.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Busy on other call.") })
        assertEquals(null, AppRun.nextStarted(1))
        priya.post("twillio/decline-call", "member_id" to "1", "type" to "1")
        assertEquals(listOf("call_decline"), deliverPushes("1"))
        // Idling the main looper lets the app handle the call_decline push before Neha's row
        // actions are tried again.
        shadowOf(Looper.getMainLooper()).idle()
        // With the ringing call gone, all four actions of Neha's row start their screens.
        rowActionsOpenTheirScreens(neha)
    }

    @Test
    fun aMemberWithoutCoinsIsOfferedCoinsInsteadOfACall() {
        // Signed in as Karan, a video call tap brings the coin offer instead of a call screen.
        val main = AppRun.signIn("karan@demo.example") as MainActivity
        val online = rows(people<OnlineMemberFragment>(main, 2), 2)
        // offer() taps video call on Priya's row and waits for the DIALOG_NOENOUGHCOIN fragment to
        // have a view, returning it; it is called twice because Cancel removes the dialog.
        fun offer(): View {
            click(row(online, "Priya Sharma").findViewById(R.id.btnVideoCall))
            assertTrue(AppRun.until(2) { AppRun.tagged(main, "DIALOG_NOENOUGHCOIN")?.view != null })
            return AppRun.tagged(main, "DIALOG_NOENOUGHCOIN")!!.requireView()
        }
        click(offer().findViewById(R.id.btnCancel))
        // Cancel removes the dialog fragment and starts no activity.
        assertTrue(AppRun.until(2) { AppRun.tagged(main, "DIALOG_NOENOUGHCOIN") == null })
        assertEquals(null, AppRun.nextStarted(1))
        // Recharge opens the coin plans.
        click(offer().findViewById(R.id.btnRechargeNow))
        assertEquals("CreditsListActivity", AppRun.nextStarted())
    }

    @Test
    fun searchListsMembersFromTheThirdLetterWithTheRowActions() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        people<DiscoverFragment>(main, 0)
        click(main.findViewById(R.id.btnSearch))
        // The search screen is a fragment added under the tag "tag"; its view must exist before
        // the findViewById calls below.
        assertTrue(AppRun.until(2) { main.supportFragmentManager.findFragmentByTag("tag")?.view != null })
        val search = main.supportFragmentManager.findFragmentByTag("tag")!!.requireView()
        val box = search.findViewById<EditText>(R.id.txtSearch)
        val found = search.findViewById<RecyclerView>(R.id.recyclerView)

        box.setText("pr")
        // This wait's result is not checked: it only lets time pass, so the zero count below means
        // two letters gave no results, not that results were still on their way.
        AppRun.until(1) { false }
        assertEquals(0, found.adapter!!.itemCount)
        box.setText("pri")
        // Three letters run the search, which finds only Priya.
        assertTrue(AppRun.until { found.adapter!!.itemCount == 1 && found.findViewHolderForAdapterPosition(0) != null })
        rowActionsOpenTheirScreens(row(found, "Priya Sharma"))
        box.setText("zzz")
        // A query matching no one shows the no-records label and leaves the list empty.
        assertTrue(AppRun.until { search.findViewById<View>(R.id.lblRecords).isShown })
        assertEquals(0, found.adapter!!.itemCount)
    }

    @Test
    fun anotherMembersProfileLikesFriendsReportsAndShowsTheirTabs() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        // Priya accepts Rahul's friend request.
        val priya = OtherPhone("priya@demo.example")
        // Priya accepts the first request of her own list, found on page 1 at data.list[0].id, by
        // posting status 1 with that id.
        priya.post("friend-request/accept-reject", "status" to "1", "id" to priya.post("friend-request/list", "page" to "1")
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject["id"].asString)
        click(row(rows(people<OnlineMemberFragment>(main, 2), 2), "Priya Sharma").findViewById(R.id.layoutInfo))
        var profile = AppRun.next() as ViewOtherMemberProfileActivity
        // Waiting for isFriend to leave -1 waits for the friendship state to arrive before
        // anything is checked.
        assertTrue(AppRun.until { profile.isFriend != -1 })
        assertTrue(AppRun.shows(profile, "Priya Sharma") && AppRun.shows(profile, "Mumbai"))
        // The online marker is shown for Priya.
        assertTrue(profile.findViewById<View>(R.id.layoutIsOnline).isShown)

        // Liked already: unliking asks first; liking again does not.
        assertEquals(1, profile.isAlreadyLiked)
        click(profile.findViewById(R.id.btnLike))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSend1))
        // The confirmed unlike must reach isAlreadyLiked 0; the next Like then opens no dialog.
        assertTrue(AppRun.until { profile.isAlreadyLiked == 0 })
        click(profile.findViewById(R.id.btnLike))
        assertTrue(AppRun.until { profile.isAlreadyLiked == 1 })

        // Friends: unfriend, send a request, cancel it; each reloads the profile.
        for ((state, button, next) in listOf(Triple(1, R.id.btnSend2, 2), Triple(2, R.id.btnSend1, 0), Triple(0, R.id.btnSend3, 2))) {
            // Each triple is the friend state before, the dialog button to tap and the state
            // expected after: 1 goes to 2 by btnSend2, 2 goes to 0 by btnSend1 and 0 goes back to
            // 2 by btnSend3.
            assertEquals(state, profile.isFriend)
            click(profile.findViewById(R.id.btnSendRequest))
            assertTrue(AppRun.until(2) { profile.supportFragmentManager.findFragmentByTag("DIALOG_SEND_F_REQUEST")?.view != null })
            // Only in state 1 is the activity recreated with the dialog open, and the profile
            // reference is replaced because the old activity is gone.
            if (state == 1) {
                // Turned, the screen brings the dialog back in its mode, for the same member.
                profile = AppRun.recreate(profile) as ViewOtherMemberProfileActivity
                // The same tagged dialog must come back with a view on the new activity before its
                // button is tapped.
                assertTrue(AppRun.until(2) { profile.supportFragmentManager.findFragmentByTag("DIALOG_SEND_F_REQUEST")?.view != null })
            }
            click(profile.supportFragmentManager.findFragmentByTag("DIALOG_SEND_F_REQUEST")!!.requireView().findViewById(button))
            // A step ends only when the new state has loaded and the dialog fragment has been
            // removed.
            assertTrue(AppRun.until { profile.isFriend == next &&
                profile.supportFragmentManager.findFragmentByTag("DIALOG_SEND_F_REQUEST") == null })
        }

        // Each remaining profile action must start the named screen.
        for ((button, screen) in listOf(R.id.btnSendGift to "GiftListActivity", R.id.btnChat to "ChatConversationActivity",
                R.id.btnAudioCall to "AudioCallActivity", R.id.btnVideoCall to "VideoCallActivity")) {
            click(profile.findViewById(button))
            assertEquals(screen, AppRun.nextStarted())
        }

        // Report: "Other" needs typed details.
        click(profile.findViewById(R.id.btnMore))
        // AppRun.choose picks Report from the menu that btnMore opened.
        AppRun.choose("Report")
        assertTrue(AppRun.until(2) { profile.supportFragmentManager.findFragmentByTag("DIALOG_REPORT")?.view != null })
        // The report dialog must survive recreation too; every later lookup goes through the new
        // activity.
        profile = AppRun.recreate(profile) as ViewOtherMemberProfileActivity
        assertTrue(AppRun.until(2) { profile.supportFragmentManager.findFragmentByTag("DIALOG_REPORT")?.view != null })
        val report = profile.supportFragmentManager.findFragmentByTag("DIALOG_REPORT")!!.requireView()
        report.findViewById<RadioButton>(R.id.rb9).isChecked = true
        click(report.findViewById(R.id.btnSend))
        // With rb9 checked and the details box empty, Send puts this error on the details box.
        assertEquals("Please enter details", report.findViewById<EditText>(R.id.etDetails).error)
        report.findViewById<EditText>(R.id.etDetails).setText("Asks for money.")
        click(report.findViewById(R.id.btnSend))
        // The thank-you message names the reported member.
        assertTrue(AppRun.until { AppRun.texts(report.rootView).contains("Thank you. Your report about Priya Sharma has been sent.") })
        // The member leaves the app before the dialog's timed close, which then runs unseen.
        AppRun.away(profile, 3)
        // Even though the timed close ran while the member was away, the report dialog fragment is
        // gone afterwards.
        assertEquals(null, profile.supportFragmentManager.findFragmentByTag("DIALOG_REPORT"))

        // The tabs: her friends, photos, videos and bio.
        val tabs = profile.findViewById<TabLayout>(R.id.tabLayout)
        // Tab 1 must list two rows and tab 2 one; each tab's page is the fragment tagged "f"
        // followed by its index.
        for ((tab, count) in listOf(1 to 2, 2 to 1)) {
            tabs.getTabAt(tab)!!.select()
            assertTrue(AppRun.until { profile.supportFragmentManager.findFragmentByTag("f$tab")?.view != null })
            rows(profile.supportFragmentManager.findFragmentByTag("f$tab")!!, count)
        }
        tabs.getTabAt(3)!!.select()
        // Tab 3 shows her bio text.
        assertTrue(AppRun.until { AppRun.shows(profile, "Doctor, hiker and a fan of old Hindi songs.") })

        // A friend of hers (Rahul; Arjun's own request is pending) opens as a profile of his own gender.
        click(cell(rows(page(profile, 0), 1), 0, R.id.imgProfile))
        // The tap on the picture in the first friend row starts the next activity, read through
        // AppRun.next.
        val friend = AppRun.next()
        assertEquals("ViewOtherMemberProfileSameGenderActivity", friend.javaClass.simpleName)
        // The same-gender profile must load Rahul Verma and show four tabs.
        assertTrue(AppRun.until { AppRun.shows(friend, "Rahul Verma") && friend.findViewById<TabLayout>(R.id.tabLayout).tabCount == 4 })
    }

    @Test
    fun friendRequestsFromTheDrawerAreRejectedAndAccepted() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        // Ananya sends member 1 a request, giving the drawer's list its second row.
        OtherPhone("ananya@demo.example").post("friend-request/send-request", "receiver_member_id" to "1")
        val drawer = main.findViewById<ExpandableListView>(R.id.drawerExpandableListView)
        // The item click goes to the flat list position of drawer group 2, so the drawer opens
        // that group's screen as a tap would.
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)), 0)
        val requests = AppRun.next()
        val list = requests.findViewById<RecyclerView>(R.id.rvFriendRequests)
        // Both requests must be listed and the second row bound before row() looks them up.
        assertTrue(AppRun.until { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null })

        // Neha's request (the second row) rejected: Ananya's row stays; hers accepted: none is left.
        click(row(list, "Neha Kapoor").findViewById(R.id.btnReject))
        // Rejecting asks for confirmation; btnSend1 confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSend1))
        assertTrue(AppRun.until { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null })
        click(row(list, "Ananya Iyer").findViewById(R.id.btnAccept))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSend1))
        // With both requests handled, the no-record layout is shown.
        assertTrue(AppRun.until { requests.findViewById<View>(R.id.layoutNoRecordFound).isShown })
        // On the server the accepted Ananya now lists Arjun Mehta as a friend, while the rejected
        // Neha does not.
        assertTrue(OtherPhone("ananya@demo.example").post("get-friend-list", "page" to "1").toString().contains("Arjun Mehta"))
        assertFalse(OtherPhone("neha@demo.example").post("get-friend-list", "page" to "1").toString().contains("Arjun Mehta"))
    }

    @Test
    fun aProfileThatNoLongerExistsCloses() {
        AppRun.signIn("arjun@demo.example")
        // member_id 999 names no seeded member, so the profile screen must close on its own.
        val profile = AppRun.start(Intent(AppRun.app, ViewOtherMemberProfileActivity::class.java).putExtra("member_id", "999"))
        assertTrue(AppRun.until { profile.isFinishing })
    }

    @Test
    fun nearbyRadarPlacesTheMembersAroundMeAndOpensTheirProfiles() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        // Location permissions are granted before the Nearby tab opens, so the radar can place
        // members.
        shadowOf(AppRun.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val nearby = people<NearbyFragment>(main, 1)
        // Only circle images that have click listeners count as placed members.
        fun members() = AppRun.descendants(nearby.binding.mRadarCustom).filter { it is CircleImageView && it.hasOnClickListeners() }
        assertTrue(AppRun.until { members().size == 3 })
        // Names on the radar are trimmed before comparing, so spaces around them do not matter.
        assertTrue(AppRun.texts(nearby.binding.mRadarCustom).map { it.trim() }.containsAll(listOf("Priya Sharma", "Neha Kapoor", "Ananya Iyer")))
        click(members()[0])
        // nextStartedActivity returns the started intent itself, so its extra can be checked as
        // well as its class.
        val opened = shadowOf(AppRun.app).nextStartedActivity
        assertEquals(ViewOtherMemberProfileActivity::class.java.name, opened.component!!.className)
        // The tapped member's id must be one of the three placed members.
        assertTrue(opened.getStringExtra("member_id") in listOf("4", "5", "6"))
    }
}
