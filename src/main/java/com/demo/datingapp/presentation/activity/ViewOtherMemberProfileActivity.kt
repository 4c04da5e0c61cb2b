/*
 * Shows another member's profile and lets the signed-in user like, befriend, chat with, gift,
 * report or call that member. init wires every button, registers two observers on one
 * BaseViewModel and only then posts the profile request, so the reply always finds a listener. The
 * view model delivers GET and POST results on separate streams, and each handler routes the JSON
 * body by its requestTag field. The profile reply fills the header, sets isAlreadyLiked and
 * isFriend, which the like and friend buttons read on each click, and builds the four-tab pager. A
 * call token is requested on every resume and kept in Application and the session.
 */
package com.demo.datingapp.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityViewOtherMemberProfileBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.dialog.NoEnoughCoinFullScreenDialog
import com.demo.datingapp.presentation.dialog.ReportAnIssueFullScreenDialog
import com.demo.datingapp.presentation.dialog.SendFriendRequestFullScreenDialog
import com.demo.datingapp.presentation.fragment.OtherMemberBioFragment
import com.demo.datingapp.presentation.fragment.OtherMemberFriendsFragment
import com.demo.datingapp.presentation.fragment.OtherMemberPhotosFragment
import com.demo.datingapp.presentation.fragment.OtherMemberVideosFragment
import com.demo.datingapp.twiliosetup.audio.AudioCallActivity
import com.demo.datingapp.twiliosetup.video.VideoCallActivity
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLEncoder
import java.util.Random
import kotlinx.coroutines.launch

/**
 * Hilt entry point for the profile screen; it also serves as the popup menu listener for the
 * overflow button, so menu clicks land in onMenuItemClick below.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ViewOtherMemberProfileActivity : Hilt_ViewOtherMemberProfileActivity(), PopupMenu.OnMenuItemClickListener {

    /**
     * Nullable until onCreate inflates it; every later access forces it with !!, so no handler may
     * run before onCreate.
     */
    var binding: ActivityViewOtherMemberProfileBinding? = null
    private val viewModel by viewModels<BaseViewModel>()
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    /**
     * Built in init, not onCreate, so the click lambdas and onResume rely on init having run
     * first.
     */
    lateinit var session: SessionManager
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private var viewPagerAdapter: ViewPagerAdapter? = null

    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    /**
     * Read from the launching intent in init and sent with every request, dialog and started
     * activity that concerns this member.
     */
    var otherMemberId: String = ""
    var otherMemberPhotoUrl: String = ""
    var otherMemberName: String = ""
    /**
     * Stays -1 until the profile reply arrives, then holds the server's is_like value; only 1 is
     * treated as liked.
     */
    var isAlreadyLiked: Int = -1
    /**
     * Stays -1 until the profile reply arrives; the friend button reacts only to 0, 1 or 2, so
     * clicks before then do nothing.
     */
    var isFriend: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewOtherMemberProfileBinding.inflate(layoutInflater)
        // The toolbar and progress bar layouts are bound against the same root view, because their
        // views are included in the activity layout rather than inflated separately.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)

        // Runs after setContentView, so every view that init touches already exists.
        init()
    }

    fun init() {
        session = SessionManager(this)

        // If the extra is missing, getStringExtra returns null and Kotlin's toString turns it into
        // the text "null", which is then sent as the member id.
        otherMemberId = intent.getStringExtra("member_id").toString()

        mergeToolbarBinding.lblScreenTitle.text = "Profile"
        mergeToolbarBinding.btnBack.setOnClickListener {
            finish()
        }

        // A fresh popup is built on each click and anchored to the button; its item clicks go to
        // this activity's onMenuItemClick.
        binding!!.btnMore.setOnClickListener {
            val popupMenu = PopupMenu(this, binding!!.btnMore)
            popupMenu.inflate(R.menu.menu_express_interest)
            popupMenu.setOnMenuItemClickListener(this)
            popupMenu.show()
        }

        binding!!.btnSendGift.setOnClickListener {
            startActivity(
                Intent(this, GiftListActivity::class.java)
                    .apply {
                        putExtra("other_member_id", otherMemberId)
                    }
            )
        }

        // Blocks a second call while Application reports one busy; otherwise it starts the call
        // screen only if the stored credit passes the per-minute check.
        binding!!.btnAudioCall.setOnClickListener {
            if (Application.isCallBusy()) {
                val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
                alertDialog.setMessage("Busy on other call.")
                alertDialog.setPositiveButton("OK", null)
                alertDialog.show()
            } else {
                // The call may only start when the credit covers at least one minute
                if (session.getUserDataModel().credit!!.toFloat() > 0f && session.getUserDataModel().credit!!.toFloat() >= session.getUserDataModel().voiceCallCoinPerMin!!.toFloat()) {
                    // Starts the call screen after a random delay; nextInt(500) yields 0 to 499,
                    // so the wait falls between 500 and 999 ms.
                    Handler().postDelayed({
                        startActivity(
                            Intent(this, AudioCallActivity::class.java)
                                .apply {
                                    putExtra("id", otherMemberId)
                                    putExtra("name", otherMemberName)
                                    putExtra("photo_url", otherMemberPhotoUrl)
                                }
                        )
                    }, (500 + Random().nextInt(500)).toLong())
                } else {
                    NoEnoughCoinFullScreenDialog()
                        .show(supportFragmentManager, "DIALOG_NOENOUGHCOIN")
                }
            }
        }

        // Same busy check, credit check and random delay as the audio button, but it opens the
        // video call screen with the same three extras.
        binding!!.btnVideoCall.setOnClickListener {
            if (Application.isCallBusy()) {
                val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
                alertDialog.setMessage("Busy on other call.")
                alertDialog.setPositiveButton("OK", null)
                alertDialog.show()
            } else {
                if (session.getUserDataModel().credit!!.toFloat() > 0f && session.getUserDataModel().credit!!.toFloat() >= session.getUserDataModel().voiceCallCoinPerMin!!.toFloat()) {
                    Handler().postDelayed({
                        startActivity(Intent(this, VideoCallActivity::class.java)
                            .apply {
                                putExtra("id", otherMemberId)
                                putExtra("name", otherMemberName)
                                putExtra("photo_url", otherMemberPhotoUrl)
                            }
                        )
                    }, (500 + Random().nextInt(500)).toLong())
                } else {
                    NoEnoughCoinFullScreenDialog()
                        .show(supportFragmentManager, "DIALOG_NOENOUGHCOIN")
                }
            }
        }

        binding!!.btnChat.setOnClickListener {
            startActivity(
                Intent(this, ChatConversationActivity::class.java)
                    .apply {
                        putExtra("photo_url", otherMemberPhotoUrl)
                        putExtra("name", otherMemberName)
                        putExtra("is_from", "other_user_profile")
                        putExtra("member_id", otherMemberId)
                    }
            )
        }

        // The friend state picks which action the dialog performs: 2 opens it in send mode, 1 in
        // unfriend mode and 0 in cancel mode.
        binding!!.btnSendRequest.setOnClickListener {
            // The three checks exclude one another, so at most one dialog opens per click.
            if (isFriend == 2) {
                SendFriendRequestFullScreenDialog(otherMemberId, "send_request", true)
                    .show(supportFragmentManager, "DIALOG_SEND_F_REQUEST")
            }
            if (isFriend == 1) {
                SendFriendRequestFullScreenDialog(otherMemberId, "unfriend_request", true)
                    .show(supportFragmentManager, "DIALOG_SEND_F_REQUEST")
            }
            if (isFriend == 0) {
                SendFriendRequestFullScreenDialog(otherMemberId, "cancel_request", true)
                    .show(supportFragmentManager, "DIALOG_SEND_F_REQUEST")
            }
        }

        // Liking happens at once, but unliking goes through a confirmation dialog first; both
        // paths post the same request tag, and the reply handler flips the state.
        binding!!.btnLike.setOnClickListener {
            // Builds a custom dialog from a layout; its own buttons dismiss it, since no builder
            // buttons are set.
            if (isAlreadyLiked == 1) {
                AlertDialog.Builder(this)
                    .apply {
                        val dialogView =
                            LayoutInflater.from(this@ViewOtherMemberProfileActivity)
                                .inflate(R.layout.dialog_unlike_full_screen, null)
                        val btnSend = dialogView.findViewById<Button>(R.id.btnSend1)
                        val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel1)
                        this.setView(dialogView)
                        val alertDialog = this.create()

                        // Posts is_like "0" with the progress bar shown, then dismisses right away
                        // without waiting for the reply.
                        btnSend.setOnClickListener {
                            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

                            val body = HashMap<String, String>().apply {
                                put("receiver_member_id", otherMemberId)
                                put("is_like", "0")
                            }
                            viewModel.postDataApiCall(
                                "https://dating.example/api/other-member/like",
                                body,
                                "LIKE_MEMBER_REQUEST"
                            )

                            alertDialog.dismiss()
                        }

                        btnCancel.setOnClickListener {
                            alertDialog.dismiss()
                        }

                        alertDialog.show()
                    }
            } else {
                // Any value other than 1, including the -1 held before the profile loads, is sent
                // as a like.
                mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

                val body = HashMap<String, String>().apply {
                    put("receiver_member_id", otherMemberId)
                    put("is_like", "1")
                }
                viewModel.postDataApiCall(
                    "https://dating.example/api/other-member/like",
                    body,
                    "LIKE_MEMBER_REQUEST"
                )
            }
        }

        // Jumps the pager to position 0, which the adapter fills with the friends fragment.
        binding!!.btnFriendList.setOnClickListener {
            binding!!.viewPager.currentItem = 0
        }

        // Observers must be registered before the first request below, so its reply is handled.
        handleGetApiResponse()
        handleApiResponse()

        // Asks for the profile only once, in init; onResume does not repeat it.
        getOtherMemberProfileRequest()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, so the call token is requested again each time.
        getTwillioTokenRequest()
    }

    private fun getTwillioTokenRequest() {
        // Identity is the user's name followed by the user's id, URL-encoded; for example, name
        // "Ann Lee" with id 42 gives "Ann Lee42", sent as "Ann+Lee42".
        val twiliIdentity = (session.getUserDataModel().name + session.getUserDataModel().id)
        viewModel.getDataApiCall(
            "https://dating.example/api/twillio/generate-token?identity=" + URLEncoder.encode(twiliIdentity, "UTF-8"),
            "GENERATE_TWILLIO_TOCKEN"
        )
    }

    private fun handleGetApiResponse() {
        // Handles replies to GET requests, of which this screen issues only the token request; any
        // other tag is logged and ignored.
        viewModel.getApiResponse.observe(this) { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        // Every reply body is expected to be a JsonObject carrying requestTag; the
                        // cast and asString throw if either is absent.
                        val requestTag =
                            ((response.value as JsonObject).get("requestTag")).asString
                        // The token response carries a credential, so its body is not logged
                        AppDebugLog.print(
                            "getResponse in $requestTag : " +
                                    if (requestTag == "GENERATE_TWILLIO_TOCKEN") "<hidden>" else response.value
                        )

                        // A token is stored only when status equals "success", ignoring case;
                        // other statuses leave the previous token in place.
                        if (requestTag == "GENERATE_TWILLIO_TOCKEN") {
                            if (((response.value as JsonObject).get("status")).asString.equals(
                                    "success",
                                    ignoreCase = true
                                )
                            ) {
                                val dataObj =
                                    ((response.value as JsonObject).get("data")).asJsonObject

                                // Same token saved twice: in Application for in-process use and in
                                // the session under TWILLIO_TOCKEN.
                                Application.setTwillioTocken((dataObj.get("token")).asString)
                                session.setTwillioTocken(
                                    SessionManager.TWILLIO_TOCKEN,
                                    dataObj.get("token").asString
                                )
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    // Failures carry no tag, so a failed token request shows a toast without
                    // naming what failed.
                    if (response.isNetworkError) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else
                        Toast.makeText(
                            applicationContext,
                            "Something went wrong, Please try again later.",
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }
        }
    }

    /**
     * Builds the pager once the profile reply supplies the bio text; tab titles follow the
     * adapter's page order.
     */
    fun initViewPagerAdapter(otherMemberId: String, bioStr: String) {
        val tabTitles = arrayOf(
            "Friends",
            "Photos",
            "Videos",
            "Bio"
        )
        // Creates a new adapter with the member id and bio; the fragments receive them only when
        // the pager creates each page.
        viewPagerAdapter = ViewPagerAdapter(this, otherMemberId, bioStr)
        binding!!.viewPager.adapter = viewPagerAdapter
        // Links tabs to pager pages by position; attach must be called for the tabs to appear.
        TabLayoutMediator(
            binding!!.tabLayout, binding!!.viewPager
        ) { tab, position -> tab.setText(tabTitles[position]) }.attach()
    }

    /**
     * Shows the progress bar, then posts member_id; the reply is matched by the
     * GET_OTHER_MEMBER_PROFILE tag in handleApiResponse.
     */
    fun getOtherMemberProfileRequest() {
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

        val body = HashMap<String, String>()
        body["member_id"] = otherMemberId
        viewModel.postDataApiCall(
            "https://dating.example/api/other-member/get-profile",
            body,
            "GET_OTHER_MEMBER_PROFILE"
        )
    }

    private fun handleApiResponse() {
        // Handles every POST reply on this screen, including those tagged SEND_FRIEND_REQUEST and
        // UNFRIEND_CANCEL_REQUEST, which this file never posts itself.
        viewModel.postApiResponse.observe(this) { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        // Any POST reply hides the progress bar first, whatever its tag or status.
                        mergeProgressbarBinding.progressbar.visibility = View.GONE

                        val requestTag =
                            ((response.value as JsonObject).get("requestTag")).asString
                        AppDebugLog.print("getResponse in $requestTag : " + response.value)

                        // On success the profile fields are read with get(...).as...; a missing
                        // key throws inside this coroutine.
                        if (requestTag == "GET_OTHER_MEMBER_PROFILE") {
                            if (((response.value as JsonObject).get("status")).asString.equals(
                                    "success",
                                    ignoreCase = true
                                )
                            ) {
                                val dataObj =
                                    ((response.value as JsonObject).get("data")).asJsonObject
                                // The image field is a relative path appended to
                                // Application.memberPhotoUrl; Picasso shows the placeholder while
                                // loading and on error.
                                otherMemberPhotoUrl =
                                    Application.memberPhotoUrl + (dataObj.get("image")).asString
                                Picasso
                                    .get()
                                    .load(otherMemberPhotoUrl)
                                    .error(R.drawable.ic_avatar_placeholder)
                                    .placeholder(R.drawable.ic_avatar_placeholder)
                                    .into(binding!!.imgProfile)
                                otherMemberName = (dataObj.get("name")).asString
                                binding!!.lblName.text = otherMemberName
                                binding!!.lblAge.text = "(" + (dataObj.get("age")).asString + ")"
                                binding!!.lblLastOnline.text =
                                    Utility().fromTimeAgo((dataObj.get("login_at")).asString)
                                binding!!.lblCityName.text = (dataObj.get("city")).asString

                                // An online member gets the online layout and no last-seen label;
                                // any other value shows the offline layout together with the
                                // time-ago label.
                                if ((dataObj.get("is_online")).asInt == 1) {
                                    binding!!.layoutIsOnline.visibility = View.VISIBLE
                                    binding!!.lblLastOnline.visibility = View.GONE
                                } else {
                                    binding!!.layoutIsOffline.visibility = View.VISIBLE
                                    binding!!.lblLastOnline.visibility = View.VISIBLE
                                }

                                binding!!.lblLikeCount.text =
                                    (dataObj.get("like_count")).asInt.toString()
                                binding!!.lblFriendsCount.text =
                                    (dataObj.get("friend_count")).asInt.toString()

                                // Both flags are stored here so that later clicks on like and
                                // friend act on the server's current state.
                                isAlreadyLiked = (dataObj.get("is_like")).asInt
                                isFriend = (dataObj.get("is_friend")).asInt

                                if (isAlreadyLiked == 1) {
                                    binding!!.imgLike.setImageResource(R.drawable.ic_awesome_heart)
                                } else {
                                    binding!!.imgLike.setImageResource(R.drawable.ic_heart_broken)
                                }

                                if (isFriend == 0) {

                                }
                                if (isFriend == 1) {

                                }

                                if (isFriend == 2) {

                                }

                                // The pager is built only on a successful profile reply, so the
                                // tabs stay empty if the request fails.
                                initViewPagerAdapter(otherMemberId, (dataObj.get("about_us")).asString)

                            } else {
                                snackbar(mergeProgressbarBinding.progressbar, (response.value as JsonObject).get("message").asString)

                                // Only the message text "Member not found." closes the screen, one
                                // second after the snackbar, giving it time to show.
                                if ((response.value as JsonObject).get("message").asString.equals(
                                        "Member not found.",
                                        ignoreCase = true
                                    )
                                ) {
                                    Handler().postDelayed(
                                        { finish() },
                                        1000
                                    )
                                }
                            }
                        }

                        // A successful send sets isFriend to 0, so the next click on the friend
                        // button opens cancel mode.
                        if (requestTag == "SEND_FRIEND_REQUEST") {
                            snackbar(mergeProgressbarBinding.progressbar, (response.value as JsonObject).get("message").asString)

                            if (((response.value as JsonObject).get("status")).asString.equals(
                                    "success",
                                    ignoreCase = true
                                )
                            ) {
                                isFriend = 0
                            }
                        }

                        // Shows the server message for every like reply, but changes state only on
                        // success.
                        if (requestTag == "LIKE_MEMBER_REQUEST") {
                            snackbar(mergeProgressbarBinding.progressbar, (response.value as JsonObject).get("message").asString)

                            if (((response.value as JsonObject).get("status")).asString.equals(
                                    "success",
                                    ignoreCase = true
                                )
                            ) {
                                // Toggles from the current state rather than from the value sent:
                                // liked 1 becomes 0 with the broken heart, and 0 or -1 becomes 1
                                // with the full heart.
                                if (isAlreadyLiked == 1) {
                                    isAlreadyLiked = 0
                                    binding!!.imgLike.setImageResource(R.drawable.ic_heart_broken)
                                } else {
                                    isAlreadyLiked = 1
                                    binding!!.imgLike.setImageResource(R.drawable.ic_awesome_heart)
                                }
                            }
                        }

                        // A successful unfriend or cancel sets isFriend to 2, so the next click
                        // opens send mode again.
                        if (requestTag == "UNFRIEND_CANCEL_REQUEST") {
                            snackbar(mergeProgressbarBinding.progressbar, (response.value as JsonObject).get("message").asString)

                            if (((response.value as JsonObject).get("status")).asString.equals(
                                    "success",
                                    ignoreCase = true
                                )
                            ) {
                                isFriend = 2
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    // Hides the progress bar on any failed POST, then picks the message by whether
                    // the failure was a network error.
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    if (response.isNetworkError) {
                        snackbar(mergeProgressbarBinding.progressbar, getString(R.string.err_msg_no_intenet_connection))
                    } else snackbar(mergeProgressbarBinding.progressbar, "Something went wrong, Please try again later!!")
                }
            }
        }
    }

    /**
     * Supplies four pages to the pager: friends, photos and videos get the member id, and the bio
     * page gets the text taken from the profile.
     */
    class ViewPagerAdapter(fragmentActivity: FragmentActivity, otherMemberId: String, bioStr: String) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return 4
        }

        /**
         * Kept as properties so createFragment can still read them when the pager later builds a
         * page lazily.
         */
        var tempOtherMemberId: String = otherMemberId
        var tempBioStr: String = bioStr

        /**
         * Called by FragmentStateAdapter only for positions below getItemCount, so pos is always 0
         * to 3.
         */
        override fun createFragment(pos: Int): Fragment {
            val fragment: Fragment? = when (pos) {
                0 -> OtherMemberFriendsFragment.newInstance(tempOtherMemberId)
                1 -> OtherMemberPhotosFragment.newInstance(tempOtherMemberId)
                2 -> OtherMemberVideosFragment.newInstance(tempOtherMemberId)
                3 -> OtherMemberBioFragment.newInstance(tempBioStr)
                else -> null
            }
            // The null branch is never reached, since getItemCount limits positions to 0 through
            // 3.
            return fragment!!
        }
    }

    /**
     * Only action_delete is consumed; it opens the report dialog for this member and returns true.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when(item!!.itemId) {
            R.id.action_delete -> {
                ReportAnIssueFullScreenDialog(otherMemberId)
                        .show(supportFragmentManager, "DIALOG_REPORT")
                return true
            }
        }

        // Returning false lets other menu items fall through unhandled.
        return false
    }
}
