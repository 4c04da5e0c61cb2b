/*
 * Shows a full-screen confirmation over the other-member profile screen and sends a friend request
 * when the logged-in member confirms. Constructor values are copied into the fragment arguments
 * and read back in onCreate. onCreateView inflates the layout and runs init, which binds the
 * views, starts observing the view model's POST response and wires both buttons. A send tap swaps
 * the button for a spinner and posts the receiver id tagged "SEND_FRIEND_REQUEST". The observer
 * then shows the server message and either closes the dialog after a pause or brings the button
 * back.
 */
package com.demo.datingapp.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileActivity
import com.demo.datingapp.utility.AppDebugLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.HashMap

@AndroidEntryPoint(DialogFragment::class)
class SendFriendRequest2FullScreenDialog( // passing in the member id of other member which is viewed by login member
    otherMemberIdStr: String = "",
    tagStr: String = "",
    refreshPage: Boolean = false
) : Hilt_SendFriendRequest2FullScreenDialog() {
    /**
     * These start with the constructor values but are overwritten from the arguments in onCreate,
     * so the arguments are what count.
     */
    private var otherMemberId: String = otherMemberIdStr
    private var tagg: String = tagStr
    var refreshPageBool: Boolean = refreshPage
    /**
     * Assigned in onCreateView before init runs, and init reads it, so that order must hold.
     */
    internal lateinit var view: View
    /**
     * A host of another activity type makes this cast throw, while a null host stays null.
     */
    internal var activity: ViewOtherMemberProfileActivity? = null
    lateinit var session: SessionManager
    private val viewModel by viewModels<BaseViewModel>()
    private var btnLayoutSendRequest: LinearLayout? = null
    var btnSend1: Button? = null
    private var btnCancel1: Button? = null
    var pbLoading1: ProgressBar? = null
    private var lblTitle: TextView? = null
    private var lblMessage: TextView? = null

    init {
        // Kept in the arguments too, as the fragment manager recreates the dialog without them.
        arguments = bundleOf("otherMemberId" to otherMemberIdStr, "tag" to tagStr, "refreshPage" to refreshPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The init block always stores both strings, "" by default, so these non-null assertions
        // hold.
        otherMemberId = requireArguments().getString("otherMemberId")!!
        tagg = requireArguments().getString("tag")!!
        // If the key is absent, getBoolean yields false, so no parent refresh happens.
        refreshPageBool = requireArguments().getBoolean("refreshPage")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment attaches the returned view itself.
        view = inflater.inflate(R.layout.dialog_send_friend_request_2_full_screen, container, false)

        init()

        return view
    }

    private fun init() {

        activity = getActivity() as ViewOtherMemberProfileActivity?
        session = SessionManager(requireActivity())

        btnLayoutSendRequest = view.findViewById(R.id.btnLayoutSendRequest)
        btnSend1 = view.findViewById(R.id.btnSend1)
        btnCancel1 = view.findViewById(R.id.btnCancel1)
        pbLoading1 = view.findViewById(R.id.pbLoading1)
        lblTitle = view.findViewById(R.id.lblTitle)
        lblMessage = view.findViewById(R.id.lblMessage)


        // Registered before the click listener, so the observer is in place before any request can
        // be posted.
        handleApiResponse()

        btnSend1?.setOnClickListener {
            // Hiding the send button while the call runs stops a second request from a repeated
            // tap.
            pbLoading1?.visibility = View.VISIBLE
            btnSend1?.visibility = View.GONE
            val params1 = HashMap<String, String>()
            params1["receiver_member_id"] = otherMemberId
            viewModel.postDataApiCall(
                "https://dating.example/api/friend-request/send-request",
                params1,
                "SEND_FRIEND_REQUEST"
            )
        }

        btnCancel1?.setOnClickListener {
            dismiss()
        }
    }

    private fun handleApiResponse() {
        // Each POST reply carries back the tag passed to postDataApiCall, so requestTag picks the
        // branch below.
        viewModel.postApiResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val requestTag = it.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $requestTag : " + it.value)
                        when (requestTag) {
                            "SEND_FRIEND_REQUEST" -> {
                                // The snackbar is anchored to the progress bar view and shows the
                                // server's message for both outcomes.
                                pbLoading1?.apply {
                                    snackbar(it.value.get("message").asString)
                                }

                                // The match ignores case, so "Success" or "SUCCESS" also counts as
                                // success.
                                if (it.value.get("status").asString.equals(
                                        "success",
                                        ignoreCase = true
                                    )
                                ) {
                                    // Asks the hosting profile activity to reload the profile only
                                    // when the caller set refreshPage.
                                    if (refreshPageBool) {
                                        activity?.getOtherMemberProfileRequest()
                                    }

                                    // The 1500 ms pause lets the snackbar be read. isAdded skips
                                    // dismissal if the dialog is already gone, and the state-loss
                                    // variant avoids an exception after state is saved.
                                    Handler().postDelayed({
                                        if (isAdded) dismissAllowingStateLoss()
                                    }, 1500)

                                } else {
                                    // On a non-success status the spinner gives way to the send
                                    // button again so the member can retry.
                                    pbLoading1?.visibility = View.GONE
                                    btnSend1?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    // The button is restored here only when the tag passed in equals
                    // "send_request".
                    if (tagg == "send_request") {
                        pbLoading1?.visibility = View.GONE
                        btnSend1?.visibility = View.VISIBLE
                    }

                    // A network failure gets the no-connection string, and any other failure gets
                    // a generic message.
                    if (it.isNetworkError) {
                        pbLoading1?.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        pbLoading1?.snackbar("Something went wrong, Please try again later!!")
                    }
                }

                else -> {}
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the dialog gets its content, which is why it is done here
        // before the base class sets the view.
        dialog.window!!.apply {
            setBackgroundDrawableResource(R.color.transparent)
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }
}
