/*
 * Shows and changes two privacy choices, who may call and who may message the user, each stored as
 * "0", "1" or "2". On open it reads both choices from the stored session profile, fills the two
 * labels and registers observers for the POST and GET responses of the shared view model. Picking
 * an option in either full-screen dialog updates the in-memory string, the label and the
 * highlight, then posts both values together. A successful post triggers a profile fetch, whose
 * result is written back to the session, so the next open starts from the server's values.
 */
package com.demo.datingapp.presentation.activity

import androidx.appcompat.app.AppCompatActivity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityCallSettingsBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt injects into the generated base class, which makes the view model below available through
 * the default factory.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CallSettingsActivity: Hilt_CallSettingsActivity() {
    /**
     * One view model serves both the change request and the profile fetch, told apart by the
     * request tag sent with each call.
     */
    private val viewModel: BaseViewModel by viewModels()
    var binding: ActivityCallSettingsBinding? = null
    lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    lateinit var session: SessionManager
    /**
     * Dates in the fetched profile JSON are parsed with this pattern when it is mapped to
     * UserDataModel.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    /**
     * Holds only the latest profile parsed from a successful fetch and stays null until then.
     */
    var userDataModel: UserDataModel? = null
    private var callPrivacyStr:String = "" // 0: DND, 1: Anyone, 2: only friends
    private var messagePrivacyStr:String = "" // 0: DND, 1: Anyone, 2: only friends

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallSettingsBinding.inflate(layoutInflater)
        // The toolbar views live inside the activity's root layout, so binding against that root
        // finds the back button and title.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    /**
     * Registers both observers before any request can be fired, so no response arrives while
     * nothing is listening.
     */
    private fun init() {
        session = SessionManager(this)
        // Both choices are kept as strings so they can be compared against "0", "1" and "2" and
        // sent unchanged in the request map.
        callPrivacyStr = session.userDataModel.callPrivacy.toString()
        messagePrivacyStr = session.userDataModel.messagePrivacy.toString()
        mergeToolbarBinding.lblScreenTitle.text = "Privacy Settings"
        mergeToolbarBinding.btnBack.setOnClickListener {
            finish()
        }
        handleGetApiResponse()
        handleApiResponse()
        // A value other than "0", "1" or "2" matches no branch and leaves the label with its
        // layout text.
        when (callPrivacyStr) {
            "0" -> binding!!.lblCallSetting.text = "Do not disturb"
            "1" -> binding!!.lblCallSetting.text = "Any one"
            "2" -> binding!!.lblCallSetting.text = "Only friends"
        }
        when (messagePrivacyStr) {
            "0" -> binding!!.lblMessageSetting.text = "Do not disturb"
            "1" -> binding!!.lblMessageSetting.text = "Any one"
            "2" -> binding!!.lblMessageSetting.text = "Only friends"
        }
        binding!!.btnCallSetting.setOnClickListener {
            showCallSettingOptionsDialog()
        }
        binding!!.btnMessageSetting.setOnClickListener {
            showMessageSettingOptionsDialog()
        }
    }
    private fun showMessageSettingOptionsDialog() {
        // The action-bar overlay theme together with the full-screen layout makes the dialog cover
        // the screen like a page.
        val builder = AlertDialog.Builder(this@CallSettingsActivity, android.R.style.ThemeOverlay_Material_ActionBar)
        val view: View = LayoutInflater.from(this@CallSettingsActivity).inflate(R.layout.dialog_message_privacy_setting_full_screen, null)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()

        val btnBack: CardView = view.findViewById(R.id.btnBack)
        val settingAnyOne: CardView = view.findViewById(R.id.settingAnyOne)
        val settingAnyOneSelection: CardView = view.findViewById(R.id.settingAnyOneSelection)
        val settingFriends: CardView = view.findViewById(R.id.settingFriends)
        val settingFriendsSelection: CardView = view.findViewById(R.id.settingFriendsSelection)
        val settingDnd: CardView = view.findViewById(R.id.settingDnd)
        val settingDndSelection: CardView = view.findViewById(R.id.settingDndSelection)

        // Highlights the current choice with the primary colour and greys the other two. An
        // unknown value leaves all three cards in their layout colours.
        when (messagePrivacyStr) {
            "0" -> {
                settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
                settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
                settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }
            "1" -> {
                settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
                settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            }
            "2" -> {
                settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
                settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            }
        }

        // Back only closes the dialog. Nothing is changed and no request is sent.
        btnBack.setOnClickListener {
            dialog.dismiss()
        }
        // Each option sets the string first, because the request built afterwards reads both
        // fields as they stand at call time.
        settingAnyOne.setOnClickListener{
            messagePrivacyStr = "1"
            binding!!.lblMessageSetting.text = "Any one"
            settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            // Sends the call choice too, unchanged, since the endpoint takes both settings in one
            // request.
            submitCallSettingChangeRequest()
            dialog.dismiss()
        }
        settingFriends.setOnClickListener{
            messagePrivacyStr = "2"
            binding!!.lblMessageSetting.text = "Only friends"
            settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            submitCallSettingChangeRequest()
            dialog.dismiss()
        }
        settingDnd.setOnClickListener{
            messagePrivacyStr = "0"
            binding!!.lblMessageSetting.text = "Do not disturb"
            settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            submitCallSettingChangeRequest()
            dialog.dismiss()
        }

        dialog.show()
    }
    /**
     * Mirrors the message dialog but reads and writes the call choice and its label.
     */
    private fun showCallSettingOptionsDialog() {
        val builder = AlertDialog.Builder(this@CallSettingsActivity, android.R.style.ThemeOverlay_Material_ActionBar)
        val view: View = LayoutInflater.from(this@CallSettingsActivity).inflate(R.layout.dialog_call_privacy_setting_full_screen, null)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()

        val btnBack: CardView = view.findViewById(R.id.btnBack)
        val settingAnyOne: CardView = view.findViewById(R.id.settingAnyOne)
        val settingAnyOneSelection: CardView = view.findViewById(R.id.settingAnyOneSelection)
        val settingFriends: CardView = view.findViewById(R.id.settingFriends)
        val settingFriendsSelection: CardView = view.findViewById(R.id.settingFriendsSelection)
        val settingDnd: CardView = view.findViewById(R.id.settingDnd)
        val settingDndSelection: CardView = view.findViewById(R.id.settingDndSelection)


        when (callPrivacyStr) {
            "0" -> {
                settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
                settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
                settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }
            "1" -> {
                settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
                settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            }
            "2" -> {
                settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
                settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            }
        }

        btnBack.setOnClickListener {
            dialog.dismiss()
        }
        settingAnyOne.setOnClickListener{
            callPrivacyStr = "1"
            binding!!.lblCallSetting.text = "Any one"
            settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            // The label changes right away, before the server answers. A failed post leaves the
            // label showing the new choice while the session keeps the old one.
            submitCallSettingChangeRequest()
            dialog.dismiss()
        }
        settingFriends.setOnClickListener{
            callPrivacyStr = "2"
            binding!!.lblCallSetting.text = "Only friends"
            settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            submitCallSettingChangeRequest()
            dialog.dismiss()
        }
        settingDnd.setOnClickListener{
            callPrivacyStr = "0"
            binding!!.lblCallSetting.text = "Do not disturb"
            settingAnyOneSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            settingFriendsSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            settingDndSelection.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            submitCallSettingChangeRequest()
            dialog.dismiss()
        }

        dialog.show()
    }
    /**
     * Builds the full privacy state from the two fields. For example, picking Only friends for
     * calls while messages are on Do not disturb posts call_privacy "2" and message_privacy "0".
     */
    private fun submitCallSettingChangeRequest() {
        val requestData = HashMap<String, String>()
        requestData["call_privacy"] = callPrivacyStr
        requestData["message_privacy"] = messagePrivacyStr
        // The tag is returned in the response's requestTag field, and only this tag is acted on by
        // the POST observer.
        viewModel.postDataApiCall("https://app.example/api/change-privacy-setting", requestData, "CHANGE_CHANGE_PRIVACY_SETTING")
    }
    private fun handleApiResponse() {
        // Observing with the activity as owner limits delivery to while it is started and drops
        // the observer when it is destroyed.
        viewModel.postApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val getResponse = it.value
                        // The response must carry requestTag and, for this tag, message and
                        // status, because each field is read with asString with no check.
                        val requestTag = getResponse["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : ${getResponse}")
                        if (requestTag == "CHANGE_CHANGE_PRIVACY_SETTING") {
                            // The server's message is shown for both success and error statuses.
                            mergeToolbarBinding.lblScreenTitle.snackbar(getResponse["message"].asString)
                            if (getResponse["status"].asString.equals("success", true)) {
                                // Only a success status refreshes the profile, so the session
                                // takes on the new choices that init reads next time.
                                getMyProfileRequest()
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    // Network failures get a connection message, and every other failure gets a
                    // generic one.
                    if (it.isNetworkError) {
                        mergeToolbarBinding.lblScreenTitle.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        mergeToolbarBinding.lblScreenTitle.snackbar("Something went wrong, Please try again later!!")
                    }
                    val errorMsg = "Something went wrong, Please try again later!!"
                    AppDebugLog.print(errorMsg)
                }
            }
        }
    }

    /**
     * The GET_MY_PROFILE tag is matched by the GET observer below.
     */
    fun getMyProfileRequest() {
        viewModel.getDataApiCall("https://app.example/api/get-profile", "GET_MY_PROFILE")
    }
    private fun handleGetApiResponse() {
        viewModel.getApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val getResponse = it.value
                        val requestTag = getResponse["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : ${getResponse}")
                        if (requestTag == "GET_MY_PROFILE") {
                            // Status code "1001" together with status "error" opens the
                            // expired-session screen. This activity stays open, and the success
                            // branch below cannot run for the same response.
                            if (getResponse["status_code"].asString.equals("1001", true) &&
                                getResponse["status"].asString.equals("error", true)
                            ){
                                startActivity(
                                    Intent(this@CallSettingsActivity, SessionExpiredActivity::class.java)
                                )
                            }
                            if (getResponse["status"].asString.equals("success", true)) {
                                // The data object is mapped to UserDataModel and also read
                                // directly for id and gender, so both fields must be present in
                                // it.
                                val jsonObject = getResponse["data"].asJsonObject
                                userDataModel = gson.fromJson(jsonObject, UserDataModel::class.java)
                                // Storing the refreshed model replaces the profile that init reads
                                // the privacy values from.
                                session.storeUserDataModel(userDataModel!!)
                                session.storeUserData("key_user_id", jsonObject["id"].asString)
                                session.storeUserData("KEY_GENDER", jsonObject["gender"].asString)
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    // The GET path reports failures as toasts on the application context, where
                    // the POST path uses snackbars.
                    if (it.isNetworkError) {
                        Toast.makeText(applicationContext,getString(R.string.err_msg_no_intenet_connection),Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext,"Something went wrong, Please try again later.",Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
