/*
 * Shows four member lists as tabbed pages and, while the screen is in the foreground, listens for
 * a local broadcast that makes the host activity request the user's profile again. Setup runs from
 * onViewCreated through init, which fills the session, receiver and intent filter. onResume needs
 * all three, so init must run first. The receiver is registered in onResume and removed in
 * onPause, so broadcasts are handled only while the fragment is resumed. Pages come from the
 * nested adapter, and the tab titles follow page position.
 */
package com.demo.datingapp.presentation.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.demo.datingapp.R
import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.databinding.FragmentPeopleBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.material.tabs.TabLayoutMediator

class PeopleFragment : Fragment(R.layout.fragment_people) {

    lateinit var session: SessionManager

    lateinit var binding: FragmentPeopleBinding

    private lateinit var viewPagerAdapter: ViewPagerAdapter

    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    private var activityMain: MainActivity? = null
    private var brForNewMessage: BroadcastReceiver? = null
    private var intentFilterNewMessage: IntentFilter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init(view)

    }

    private fun init(view: View) {

        // The safe-typed cast gives null only when the fragment has no activity; the receiver's
        // call is skipped then because of the ?. on activityMain.
        activityMain = activity as MainActivity?
        intentFilterNewMessage = IntentFilter(AppConstants.NEW_MESSAGE_LIST_UPDATE)
        brForNewMessage = UpdateBroadcastReceiver()

        session = SessionManager(requireActivity())

        binding = FragmentPeopleBinding.bind(view)

        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        // Swiping between pages is turned off, so only tab taps handled by the mediator change the
        // page.
        binding.viewPager.isUserInputEnabled = false

        initViewPagerAdapter()

    }


    private fun initViewPagerAdapter() {
        // Titles are indexed by page position, so their order must match the cases in
        // createFragment and their count must match getItemCount.
        val tabNames = arrayOf(
            "Discover",
            "Nearby",
            "Online",
            "Popular"
        )

        // The pages live in this fragment's child FragmentManager and lifecycle, and go with it.
        viewPagerAdapter = ViewPagerAdapter(this)
        binding.viewPager.adapter = viewPagerAdapter

        // attach() builds one tab per adapter item; for example, position 2 gets the title
        // "Online" and shows OnlineMemberFragment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()
    }


    /**
     * Declared inner so onReceive can reach the enclosing fragment's activityMain.
     */
    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppDebugLog.print("user online status change from list")
            activityMain?.getMyProfileRequest()
        }
    }


    override fun onResume() {
        super.onResume()

        // Pushes the stored profile to the host activity every time this screen comes back to the
        // foreground.
        activityMain!!.setMyProfile(session.userDataModel)

        val localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity())
        // This is paired with the unregister call in onPause, so the same receiver instance is
        // registered only once per resume.
        localBroadcastManager.registerReceiver(
            brForNewMessage!!, intentFilterNewMessage!!
        )
    }

    override fun onPause() {
        super.onPause()
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity())
        localBroadcastManager.unregisterReceiver(brForNewMessage!!)
    }

    class ViewPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        /**
         * This count must equal the number of tab titles, because the mediator looks up a title
         * for every position up to it.
         */
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            // FragmentStateAdapter calls this whenever a page needs a fresh fragment, so each call
            // returns a new instance for positions 0 to 3.
            return when (position) {
                0 -> DiscoverFragment()
                1 -> NearbyFragment()
                2 -> OnlineMemberFragment()
                3 -> PopularMemberFragment()
                else -> throw NullPointerException()
            }
        }
    }
}
