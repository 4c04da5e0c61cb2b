/*
 * Shows the signed-in user's profile dashboard. Each time the screen resumes, it asks the shared
 * BaseViewModel for the profile. The observer set up in init then parses the reply, saves it
 * through SessionManager, fills the header views and rebuilds the tab pager. Male users get a
 * six-page pager and everyone else a seven-page one that adds an incoming-calls page, with tab
 * titles matched to pages by position. While resumed, a local broadcast receiver passes
 * new-message updates to the host MainActivity. init runs from onViewCreated before onResume,
 * because the receiver, filter and bindings it creates are later used through !! or lateinit.
 */
package com.demo.datingapp.presentation.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentDashboardBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.CreditsListActivity
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.activity.MyWalletActivity
import com.demo.datingapp.presentation.activity.SessionExpiredActivity
import com.demo.datingapp.presentation.activity.WhoLikesMyProfileActivity
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt_DashboardFragment gets the layout id, so the view is already inflated when onViewCreated
 * binds it.
 */
@AndroidEntryPoint(Fragment::class)
class DashboardFragment : Hilt_DashboardFragment(R.layout.fragment_dashboard) {

    lateinit var session: SessionManager
    private lateinit var femaleViewPagerAdapter: FemaleViewPagerAdapter
    private lateinit var maleViewPagerAdapter: MaleViewPagerAdapter
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Set once in init and left null if there was no host then, so every call through it is
     * skipped in that case.
     */
    private  var activity: MainActivity? = null

    lateinit var binding: FragmentDashboardBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private val viewModel: BaseViewModel by viewModels()
    lateinit var userDataModel: UserDataModel
    /**
     * Turns the profile JSON into UserDataModel; the pattern is what Gson uses to parse any Date
     * fields in that model.
     */
    val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()


    private var intentFilterNewMessage: IntentFilter?=null
    private var brForNewMessage: BroadcastReceiver?=null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init(view)
    }

    private fun init(view: View) {

        // The cast throws ClassCastException if the host is any other activity type.
        activity = getActivity() as MainActivity?

        intentFilterNewMessage = IntentFilter(AppConstants.NEW_MESSAGE_LIST_UPDATE)
        brForNewMessage = UpdateBroadcastReceiver()

        binding = FragmentDashboardBinding.bind(view)
        // The progress-bar binding looks up its views under the same root, so they must be present
        // in fragment_dashboard.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        session = SessionManager(context = requireActivity())


        binding.btnWhoLikesMyProfile.setOnClickListener {
            startActivity(Intent(requireActivity(),WhoLikesMyProfileActivity::class.java))
        }

        binding.btnMyFriendList.setOnClickListener {
            // Index 2 is the Friends page in both adapters, so this jumps correctly for either
            // gender.
            binding.viewPager.currentItem = 2
        }

        binding.btnMyWallet.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    MyWalletActivity::class.java
                )
            )
        }

        // Closing only hides the banner; tapping anywhere else on it opens the credits screen.
        binding.btnClosePlanWarning.setOnClickListener {
            binding.layoutPlanWarning.visibility = View.GONE
        }

        binding.layoutPlanWarning.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    CreditsListActivity::class.java
                )
            )
        }

        // Observes with viewLifecycleOwner, so each new view gets its own observer and it stops
        // with that view.
        handleApiResponse()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the wallet, credits or likes screens reloads
        // the counts and the pager.
        getMyProfileRequest()

        //register broadcast
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(brForNewMessage!!, intentFilterNewMessage!!)

    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is only active while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(brForNewMessage!!)
    }

    private fun getMyProfileRequest() {
        // The tag goes out with the request and is what handleApiResponse compares, picking this
        // reply out of the shared getApiResponse stream.
        viewModel.getDataApiCall(
            "https://app.example/api/get-profile",
            "GET_MY_PROFILE"
        )
    }

    /**
     * Inner so it can reach the fragment's activity field.
     */
    inner class UpdateBroadcastReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Resolves to MainActivity's own getMyProfileRequest, not this fragment's private one,
            // and does nothing when activity is null.
            AppDebugLog.print("user online status change from list")

            //refresh profile
            activity?.getMyProfileRequest()
        }
    }


    //This populates the female profile details dynamically
    class FemaleViewPagerAdapter(
        fragment: Fragment,
        val tempUserDataModel: UserDataModel
    ) : FragmentStateAdapter(fragment) {

        /**
         * Seven pages, one per entry in the title array of initFemaleViewPagerAdapter.
         */
        override fun getItemCount() = 7

        /**
         * Builds a new fragment for a position whenever the pager asks; the bio and call pages get
         * the model passed when this adapter was made.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    MyPhotosFragment()
                }

                1 -> {
                    MyVideosFragment()
                }

                2 -> {
                    MyFriendsFragment()
                }

                3 -> {
                    MyBioFragment(tempUserDataModel)
                }

                4 -> {
                    MyGiftsFragment()
                }

                5 -> {
                    IncomingCallFragment(tempUserDataModel)
                }

                6 -> {
                    OutgoingCallFragment(tempUserDataModel)
                }

                else -> {
                    null!!
                }
            }
        }
    }

    //This populates the male profile details dynamically
    class MaleViewPagerAdapter(
        fragment: Fragment,
        val tempUserDataModel: UserDataModel
    ) : FragmentStateAdapter(fragment) {

        /**
         * The female page set without incoming calls, so outgoing calls moves from position 6 to
         * 5.
         */
        override fun getItemCount() = 6

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    MyPhotosFragment()
                }

                1 -> {
                    MyVideosFragment()
                }

                2 -> {
                    MyFriendsFragment()
                }

                3 -> {
                    MyBioFragment(tempUserDataModel)
                }

                4 -> {
                    MyGiftsFragment()
                }

                5 -> {
                    OutgoingCallFragment(tempUserDataModel)
                }

                else -> {
                    null!!
                }
            }
        }
    }

    //handle get profile api response
    private fun handleApiResponse() {
        (viewModel.getApiResponse).observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    // lifecycleScope belongs to the fragment, not its view, and runs on the main
                    // thread, so the view updates below are allowed.
                    lifecycleScope.launch {

                        val getResponse: JsonObject = response.value
                        // Every reply on the shared stream must carry requestTag, or asString on
                        // the missing element throws; replies with other tags fall through
                        // untouched.
                        val requestTag = getResponse["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : $getResponse")
                        if (requestTag == "GET_MY_PROFILE") {
                            // Status code 1001 together with status error is treated as an expired
                            // session; the success branch below cannot also run for that reply
                            // because its status differs.
                            if (getResponse["status_code"].asString.equals(
                                    "1001",
                                    true
                                ) && getResponse["status"].asString.equals("error", true)
                            ) {
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        SessionExpiredActivity::class.java
                                    )
                                )
                            }

                            if (getResponse["status"].asString.equals("success", true)) {


                                // The data object is saved both as a whole model and as separate
                                // id and gender entries.
                                val tempJsonObject = getResponse["data"].asJsonObject
                                val userDataModel =
                                    gson.fromJson(tempJsonObject, UserDataModel::class.java)

                                session.storeUserDataModel(userDataModel)

                                //saving user id and gender to the session
                                session.storeUserData(
                                    "key_user_id",
                                    tempJsonObject.get("id").asString
                                )
                                session.storeUserData(
                                    "KEY_GENDER",
                                    tempJsonObject.get("gender").asString
                                )

                                //show photo
                                Picasso.get().load(Application.memberPhotoUrl + userDataModel.image)
                                    .error(R.drawable.ic_avatar_placeholder)
                                    .placeholder(R.drawable.ic_avatar_placeholder)
                                    .into(binding.imgProfile)

                                binding.lblName.text = userDataModel.name

                                //handle age
                                binding.lblAge.text = "(" + "${userDataModel.age}" + ")"

                                //like count
                                binding.lblLikeCount.text = "${userDataModel.likeCount}"

                                //friend count
                                binding.lblFriendsCount.text = "${userDataModel.friendCount}"

                                //set my credit count
                                binding.lblMyCreditCount.text = "${userDataModel.credit}"

                                //show plan warning
                                if (!Application.isOneTimeShowPlan) {
                                    // Example: credit 0 sets the flag and shows the banner; on the
                                    // next response the outer check skips this block even if
                                    // credit is still 0. credit must be non-null here.
                                    if (userDataModel.credit!!.toInt() <= 0) {
                                        Application.isOneTimeShowPlan = true
                                        binding.layoutPlanWarning.visibility = View.VISIBLE
                                    }
                                }

                                // Gender is compared ignoring case, so anything other than Male
                                // gets the seven-page female pager.
                                if (userDataModel.gender.equals("Male", true)) {
                                    //Init viewpager here
                                    initMaleViewPagerAdapter(userDataModel)
                                } else
                                    initFemaleViewPagerAdapter(userDataModel)

                                // Hands the parsed model to the host activity only after the views
                                // are filled.
                                activity?.setMyProfile(userDataModel)

                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    // Any other failure only logs the same message text, so the user sees nothing.
                    if (response.isNetworkError) {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else
                        AppDebugLog.print(getString(R.string.err_msg_no_intenet_connection))

                }
            }
        })
    }

    //This loads the FEMALE fragments ViewPager
    internal fun initFemaleViewPagerAdapter(userDataModel: UserDataModel) {
        // The mediator reads titles by position, so this order must match createFragment in
        // FemaleViewPagerAdapter.
        val titleStrings = arrayOf(
            "Photos",
            "Videos",
            "Friends",
            "Bio",
            "Gifts",
            "Incoming calls",
            "Outgoing calls"
        )

        // Initializing ViewPager2 Adapter
        femaleViewPagerAdapter = FemaleViewPagerAdapter(this, userDataModel)
        // Each successful profile response replaces the adapter and the mediator, keeping the
        // current page. The pages are recreated with the newest model.
        val currentItem = binding.viewPager.currentItem
        // Detaching first stops the old mediator from listening to the pager and tab layout before
        // the adapter is swapped.
        tabLayoutMediator?.detach()
        binding.viewPager.adapter = femaleViewPagerAdapter

        // Connecting both TabLayout and ViewPager
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titleStrings[position]
        }.also { it.attach() }
        // Restores the saved page without animation after setting the adapter has reset it.
        binding.viewPager.setCurrentItem(currentItem, false)

    }

    //This loads the MALE Fragments ViewPager
    internal fun initMaleViewPagerAdapter(userDataModel: UserDataModel) {
        // Six titles matching MaleViewPagerAdapter positions 0 to 5.
        val titleStrings = arrayOf(
            "Photos",
            "Videos",
            "Friends",
            "Bio",
            "Gifts",
            "Outgoing calls"
        )

        maleViewPagerAdapter = MaleViewPagerAdapter(this, userDataModel)
        val currentItem = binding.viewPager.currentItem
        tabLayoutMediator?.detach()
        binding.viewPager.adapter = maleViewPagerAdapter

        // Connecting both TabLayout and ViewPager
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titleStrings[position]
        }.also { it.attach() }
        // ViewPager2 clamps the index to the new page count. For example, page 6 (Outgoing calls)
        // in the female pager becomes 5 here, which is also Outgoing calls.
        binding.viewPager.setCurrentItem(currentItem, false)

    }


}
