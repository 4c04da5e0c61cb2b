package com.demo.datingapp

import android.view.View
import androidx.fragment.app.Fragment
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.fragment.DiscoverFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Finding and meeting other members, after signing in as a seeded member. */
@RunWith(RobolectricTestRunner::class)
class PeopleJobsTest {

    private fun click(view: View?) = assertTrue(view!!.performClick())

    /** Opens People and its tab [tab]; returns that tab's page once its view exists. */
    private inline fun <reified T : Fragment> people(main: MainActivity, tab: Int): T {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.peopleFragment
        assertTrue(AppRun.until(3) { main.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 4 })
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        assertTrue(AppRun.until(5) { main.supportFragmentManager.fragments.any { it is T && it.view != null } })
        return main.supportFragmentManager.fragments.filterIsInstance<T>().last { it.view != null }
    }

    @Test
    fun discoverPassesLikesUnlikesAndSendsFriendRequestsOnTheCards() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val discover = people<DiscoverFragment>(main, 0)
        val name = discover.binding.lblName
        fun card() = discover.appearedMemberModel
        fun moved(from: String) = AppRun.until(5) { card()!!.name != from && name.text == card()!!.name }
        assertTrue(AppRun.until(5) { card() != null && name.text == card()!!.name })
        assertEquals("Priya Sharma", card()!!.name)

        click(discover.manager!!.findViewByPosition(discover.manager!!.topPosition))
        assertEquals("ViewOtherMemberProfileActivity", AppRun.nextStarted())

        // Priya is liked already: Like asks before it unlikes. Skip passes Neha; Ananya gets a request.
        click(discover.binding.btnLike)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSend1))
        assertTrue(moved("Priya Sharma"))
        click(discover.binding.btnSwipeLeft)
        assertTrue(moved("Neha Kapoor"))
        assertEquals("Ananya Iyer", card()!!.name)
        click(discover.binding.btnSendFriend)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSend1))
        assertTrue(AppRun.until(5) { discover.binding.layoutDataNotAvailable.isShown })
        assertTrue(OtherPhone("ananya@demo.example").post("friend-request/list", "page" to "1").toString()
            .contains("Arjun Mehta"))

        // Refreshed, the cards come back; Priya, no longer liked, is liked again without asking.
        click(discover.binding.btnRefresh)
        assertTrue(AppRun.until(5) { !discover.binding.layoutDataNotAvailable.isShown && name.text == "Priya Sharma" })
        assertEquals(0, card()!!.isLike)
        click(discover.binding.btnLike)
        assertTrue(moved("Priya Sharma"))
        click(discover.binding.btnSwipeLeft)
        assertTrue(moved("Neha Kapoor"))
        click(discover.binding.btnSwipeLeft)
        assertTrue(AppRun.until(5) { discover.binding.layoutDataNotAvailable.isShown })
        click(discover.binding.btnRefresh)
        assertTrue(AppRun.until(5) { name.text == "Priya Sharma" && card()!!.isLike == 1 })
    }
}
