/*
 * Shows another member's profile. On creation it reads the member id from the launching intent,
 * starts observing the view model's response stream, then posts a profile request tagged
 * GET_OTHER_MEMBER_PROFILE. A successful reply fills the header views and only then builds the
 * four-tab pager, so the tabs appear after the profile loads. Failures and non-success statuses
 * show a snackbar anchored on the progress bar, and a "Member not found." message closes the
 * screen after one second. The nested adapter passes the id, or the bio text, to each tab's
 * fragment.
 */
package com.demo.datingapp.presentation.activity

import androidx.appcompat.app.AppCompatActivity

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityViewOtherMemberProfileSameGenderBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.fragment.OtherMemberBioFragment
import com.demo.datingapp.presentation.fragment.OtherMemberFriendsFragment
import com.demo.datingapp.presentation.fragment.OtherMemberPhotosFragment
import com.demo.datingapp.presentation.fragment.OtherMemberVideosFragment
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class ViewOtherMemberProfileSameGenderActivity : Hilt_ViewOtherMemberProfileSameGenderActivity() {

    /**
     * Scoped to this activity by the viewModels delegate; handleApiResponse observes its response
     * stream.
     */
    private val viewModel : BaseViewModel by viewModels()
    lateinit var session : SessionManager
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    /**
     * Declared nullable but force-unwrapped throughout; onCreate sets it before any other member
     * reads it.
     */
    var binding: ActivityViewOtherMemberProfileSameGenderBinding? = null
    private var viewPagerAdapter: ViewPagerAdapter? = null

    /**
     * These three start empty and are filled from the intent extra and the profile reply.
     */
    var otherMemberId         = ""
    var otherMemberPhotoUrl   = ""
    var otherMemberName       = ""
    lateinit var mergeProgressbarBinding : LayoutProgressbarBinding

    /*
    ************* Activity Default Call Methods *************
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewOtherMemberProfileSameGenderBinding.inflate(layoutInflater)

        // Both included layouts are bound against the same inflated root, so their views are found
        // inside the activity layout rather than inflated separately.
        mergeToolbarBinding      = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)

        init()
    }

    /*
    ************* All User Defined Methods *************
    */
    fun init() {
        session = SessionManager(this@ViewOtherMemberProfileSameGenderActivity)

        // Read once here; the profile request and the pager adapter both use this value.
        otherMemberId = intent.getStringExtra("member_id").toString()

        mergeToolbarBinding.lblScreenTitle.text = "Profile"
        mergeToolbarBinding.btnBack.setOnClickListener {
            finish()
        }

        // Moves the pager to position 0, which the adapter maps to the friends fragment.
        binding!!.btnFriendList.setOnClickListener {
            binding!!.viewPager.currentItem  = 0
        }

        // The observer is attached before the request is sent, so the reply is delivered to it.
        handleApiResponse()
        getOtherMemberProfileRequest()
    }

    fun initViewPagerAdapter(otherMemberId : String, bioStr : String) {
        // Titles are indexed by pager position, so this order must match createFragment: 0 is
        // friends, 1 photos, 2 videos, 3 bio.
        val tabTitles = arrayOf("Friends", "Photos", "Videos", "Bio")
        viewPagerAdapter = ViewPagerAdapter(this, otherMemberId, bioStr)
        binding!!.viewPager.adapter = viewPagerAdapter

        //The TabLayoutMediator is responsible for linking the TabLayout with the ViewPager.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position -> tab.text = tabTitles[position] }.attach()
    }

    /*
    ************* Api Integration Methods *************
    */
    fun getOtherMemberProfileRequest() {

        // Both the success and failure branches of the observer hide it again.
        mergeProgressbarBinding.progressbar.visibility  = View.VISIBLE

        val dataMap       = HashMap<String, String>()
        // Only the member id is sent. The third argument is the tag that the reply returns as
        // requestTag, and the observer switches on it.
        dataMap["member_id"]   = otherMemberId

        viewModel.postDataApiCall("https://app.example/api/other-member/get-profile", dataMap, "GET_OTHER_MEMBER_PROFILE")
    }

    private fun handleApiResponse() {
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.getPostApiResponse().observe(this, Observer { apiResponse ->
            when (apiResponse) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility  = View.GONE

                        // Each reply carries the tag it was sent with. A reply with any other tag
                        // matches no branch and changes nothing except hiding the progress bar.
                        val requestTag     = apiResponse.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $requestTag : ${apiResponse.value}")

                        when (requestTag) {

                            "GET_OTHER_MEMBER_PROFILE" -> {
                                // The comparison ignores case, so "Success" also passes.
                                if (apiResponse.value.get("status").asString.equals("success", true)) {
                                    val responseData = apiResponse.value.get("data").asJsonObject
                                    // The image field is appended to the base photo URL: a base of
                                    // P and an image of a.jpg load Pa.jpg.
                                    otherMemberPhotoUrl = Application.memberPhotoUrl + responseData.get("image").asString

                                    // The avatar placeholder shows while the image loads and stays
                                    // in place if loading fails.
                                    val requestCreator = Picasso.get().load(otherMemberPhotoUrl)
                                        .error(R.drawable.ic_avatar_placeholder)
                                        .placeholder(R.drawable.ic_avatar_placeholder)

                                    requestCreator.into(binding!!.imgProfile)

                                    otherMemberName = responseData.get("name").asString
                                    binding!!.lblName.text          = otherMemberName
                                    // An age of 27 is shown as (27).
                                    binding!!.lblAge.text           = "(" + responseData.get("age").asString + ")"
                                    // Utility.fromTimeAgo turns login_at into relative text, and
                                    // the online branch below hides this label.
                                    binding!!.lblLastOnline.text    = Utility().fromTimeAgo(responseData.get("login_at").asString)
                                    binding!!.lblCityName.text      = responseData.get("city").asString

                                    // Only an is_online value of 1 counts as online; any other
                                    // value takes the offline branch.
                                    if (responseData.get("is_online").asInt == 1) {
                                        binding!!.layoutIsOnline.visibility     = View.VISIBLE
                                        binding!!.lblLastOnline.visibility      = View.GONE

                                    } else {
                                        binding!!.layoutIsOffline.visibility    = View.VISIBLE
                                        binding!!.lblLastOnline.visibility      = View.VISIBLE

                                    }

                                    // The newline puts the label under the number: 12 shows as 12
                                    // with Likes on the next line.
                                    binding!!.lblLikeCount.text    = responseData.get("like_count").asInt.toString() + "\nLikes"
                                    binding!!.lblFriendsCount.text = responseData.get("friend_count").asInt.toString() + "\nFriends"

                                    // The pager is built only after a successful load, and the bio
                                    // tab receives the about_us text directly.
                                    initViewPagerAdapter(otherMemberId, responseData.get("about_us").asString)
                                }
                                else {
                                    mergeProgressbarBinding.progressbar.snackbar(apiResponse.value.get("message").asString)

                                    // Only this message, compared ignoring case, closes the
                                    // screen, and finish runs 1000 ms after the snackbar appears.
                                    if (apiResponse.value.get("message").asString.equals("Member not found.", true)) {
                                        Handler().postDelayed({
                                            finish()
                                        }, 1000)
                                    }
                                }
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility  = View.GONE

                    // isNetworkError selects the no-connection string resource; every other
                    // failure gets the generic text.
                    if (apiResponse.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    }
                    else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                }
            }
        })
    }

    /**
     * Keeps the member id and bio from construction, and ViewPager2 asks for each position's
     * fragment when it is needed.
     */
    class ViewPagerAdapter(fragmentActivity: FragmentActivity, otherMemberId : String, bioStr : String) : FragmentStateAdapter(fragmentActivity) {
        var tempOtherMemberId = otherMemberId
        var tempBioStr        = bioStr

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Positions 0 to 2 load their content by member id, while position 3 only shows
                // the bio text.
                0    -> OtherMemberFriendsFragment.newInstance(tempOtherMemberId)
                1    -> OtherMemberPhotosFragment.newInstance(tempOtherMemberId)
                2    -> OtherMemberVideosFragment.newInstance(tempOtherMemberId)
                3    -> OtherMemberBioFragment.newInstance(tempBioStr)
                else -> null
            }!!
        }
        /**
         * Fixed at four to match the four tab titles and the positions handled in createFragment.
         */
        override fun getItemCount(): Int {
            return 4
        }
    }

}
