/*
 * Shows a confirmation dialog for one of three friend actions on another member (send a request,
 * unfriend, or cancel a pending request), picked by the tag string. The constructor values are
 * saved into the arguments and read back in onCreate. onCreateView then inflates the layout and
 * calls init, which shows the matching button group, registers the response observer and wires the
 * buttons. A confirm tap hides its button, shows a spinner and posts through the view model. The
 * shared observer then snackbars the server message. On success it refreshes the host profile if
 * asked and dismisses after 1.5 s; otherwise it brings the button back.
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

/**
 * The class extends the generated Hilt base, and the annotation's argument names the superclass
 * that base stands in for.
 */
@AndroidEntryPoint(SmBottomSheetDialogFragment::class)
class SendFriendRequestFullScreenDialog(
    otherMemberIdStr: String = "",
    tagStr: String = "",
    refreshPage: Boolean = false
) : Hilt_SendFriendRequestFullScreenDialog() {

    /**
     * Assigned in onCreateView before init runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var view: View
    lateinit var session: SessionManager
    /**
     * Scoped to this fragment; all three confirm buttons post through it, and handleApiResponse
     * observes its postApiResponse.
     */
    private val viewModel: BaseViewModel by viewModels()

    //========== UI  =================//
    private var lblTitle: TextView? = null
    private var lblMessage: TextView? = null

    /**
     * Groups 1, 2 and 3 serve send, unfriend and cancel respectively; init makes at most one group
     * visible, chosen by tagg.
     */
    private var btnLayoutSendRequest: LinearLayout? = null
    private var btnSend1: Button? = null
    private var btnCancel1: Button? = null
    private var pbLoading1: ProgressBar? = null

    private var btnLayoutUnfriendRequest: LinearLayout? = null
    private var btnSend2: Button? = null
    private var btnCancel2: Button? = null
    private var pbLoading2: ProgressBar? = null

    private var btnLayoutCancelFriendRequest: LinearLayout? = null
    private var btnSend3: Button? = null
    private var btnCancel3: Button? = null
    private var pbLoading3: ProgressBar? = null

    //==== Variables  =========//
    private var otherMemberId: String = otherMemberIdStr
    /**
     * The recognised values are "send_request", "unfriend_request" and "cancel_request". Any other
     * value, such as the default "", matches no branch and leaves the layout's own visibility as
     * it is.
     */
    private var tagg: String = tagStr
    /**
     * When true, a successful response asks the host activity to reload the profile it shows.
     */
    private var refreshPageBool: Boolean = refreshPage
    /**
     * Set in init by casting the host, so the dialog must be shown from
     * ViewOtherMemberProfileActivity. A host of another type makes the cast throw.
     */
    private var activity: ViewOtherMemberProfileActivity? = null

    init {
        // Kept in the arguments too, as the fragment manager recreates the dialog without them.
        arguments = bundleOf("otherMemberId" to otherMemberIdStr, "tag" to tagStr, "refreshPage" to refreshPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init always writes these keys, so the !! holds even when the defaults ("", false) were
        // used.
        otherMemberId = requireArguments().getString("otherMemberId")!!
        tagg = requireArguments().getString("tag")!!
        refreshPageBool = requireArguments().getBoolean("refreshPage")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        view = inflater.inflate(R.layout.dialog_send_friend_request_full_screen, container, false)
        init()
        return view
    }

    private fun init() {

        // The session is built from the host here, so init must run while the fragment is
        // attached.
        activity = getActivity() as ViewOtherMemberProfileActivity?
        session = SessionManager(requireActivity())

        //========== UI  =================//
        btnLayoutSendRequest = view.findViewById(R.id.btnLayoutSendRequest)
        btnSend1 = view.findViewById<Button>(R.id.btnSend1)
        btnCancel1 = view.findViewById<Button>(R.id.btnCancel1)
        pbLoading1 = view.findViewById<ProgressBar>(R.id.pbLoading1)

        btnLayoutUnfriendRequest = view.findViewById(R.id.btnLayoutUnfriendRequest)
        btnSend2 = view.findViewById<Button>(R.id.btnSend2)
        btnCancel2 = view.findViewById<Button>(R.id.btnCancel2)
        pbLoading2 = view.findViewById<ProgressBar>(R.id.pbLoading2)

        btnLayoutCancelFriendRequest = view.findViewById(R.id.btnLayoutCancelFriendRequest)
        btnSend3 = view.findViewById<Button>(R.id.btnSend3)
        btnCancel3 = view.findViewById<Button>(R.id.btnCancel3)
        pbLoading3 = view.findViewById<ProgressBar>(R.id.pbLoading3)

        lblTitle = view.findViewById(R.id.lblTitle)
        lblMessage = view.findViewById(R.id.lblMessage)

        // The three checks are exact, case-sensitive matches, so at most one branch runs.
        if (tagg.equals("send_request")) {
            lblTitle?.setText("Send Friend Request")
            lblMessage?.setText("Are you sure to send friend request?")
            btnLayoutSendRequest?.setVisibility(View.VISIBLE)
            btnLayoutUnfriendRequest?.setVisibility(View.GONE)
            btnLayoutCancelFriendRequest?.setVisibility(View.GONE)
        }

        if (tagg.equals("unfriend_request")) {
            lblTitle?.setText("Unfriend")
            lblMessage?.setText("Are you sure to remove this member from friend list?")
            btnLayoutSendRequest?.setVisibility(View.GONE)
            btnLayoutUnfriendRequest?.setVisibility(View.VISIBLE)
            btnLayoutCancelFriendRequest?.setVisibility(View.GONE)
        }

        if (tagg.equals("cancel_request")) {
            lblTitle?.setText("Cancel Friend Request")
            lblMessage?.setText("Are you sure to cancel this friend request")
            btnLayoutSendRequest?.setVisibility(View.GONE)
            btnLayoutUnfriendRequest?.setVisibility(View.GONE)
            btnLayoutCancelFriendRequest?.setVisibility(View.VISIBLE)
        }

        //-------------------------- Handle api response --------------//
        handleApiResponse()

        //--------------------------------- Send friend Request ---------------------------//
        btnSend1?.setOnClickListener {
            // The button is swapped for the spinner so it cannot be tapped again while the request
            // is in flight. The observer restores it on failure or on a non-success status.
            pbLoading1?.setVisibility(View.VISIBLE)
            btnSend1?.setVisibility(View.GONE)

            val params = HashMap<String, String>()
            // The send endpoint takes the id as receiver_member_id, while the unfriend and cancel
            // calls send it as member_id.
            params["receiver_member_id"] = otherMemberId.toString()

            viewModel.postDataApiCall("https://dating.example/api/friend-request/send-request", params, "SEND_FRIEND_REQUEST")
        }

        //-------------------------------- Unfriend Request ---------------------------------//
        btnSend2?.setOnClickListener {
            pbLoading2?.setVisibility(View.VISIBLE)
            btnSend2?.setVisibility(View.GONE)

            val params = HashMap<String, String>()
            params["member_id"] = otherMemberId.toString()

            // Unfriend and cancel share this endpoint and request tag, so the response handler
            // tells them apart by tagg.
            viewModel.postDataApiCall("https://dating.example/api/friend-request/cancel-unfriend", params, "UNFRIEND_CANCEL_REQUEST")
        }

        //-------------------------------- Cancel Request ---------------------------------//
        btnSend3?.setOnClickListener {
            pbLoading3?.setVisibility(View.VISIBLE)
            btnSend3?.setVisibility(View.GONE)

            val params = HashMap<String, String>()
            params["member_id"] = otherMemberId.toString()

            viewModel.postDataApiCall("https://dating.example/api/friend-request/cancel-unfriend", params, "UNFRIEND_CANCEL_REQUEST")
        }

        btnCancel1?.setOnClickListener {
            dismiss()
        }

        btnCancel2?.setOnClickListener {
            dismiss()
        }

        btnCancel3?.setOnClickListener {
            dismiss()
        }
    }

    /*=========================================================== response ============================================================================*/
    private fun handleApiResponse() {
        // Bound to viewLifecycleOwner, so the observer is removed when the dialog's view is
        // destroyed. One observer handles the responses for all three actions.
        viewModel.postApiResponse.observe(viewLifecycleOwner) { getResponse ->
            if (getResponse is Resource.Success) {
                lifecycleScope.launch {
                    // The action is identified by the response body's "requestTag" field and
                    // compared with the tag strings passed to postDataApiCall.
                    val requestTag = getResponse.value["requestTag"].getAsString()
                    AppDebugLog.print("getResponse in $requestTag : ${getResponse.value}")

                    if (requestTag == "SEND_FRIEND_REQUEST") {
                        pbLoading1?.snackbar(getResponse.value["message"].getAsString())
                        // The status is compared ignoring case, so "SUCCESS" and "success" both
                        // count. Any other value restores the confirm button.
                        if (getResponse.value["status"].getAsString().equals("success", true) == true) {
                            if (refreshPageBool == true) {
                                activity?.getOtherMemberProfileRequest()
                            }
                            // Handler() binds to this thread's looper, which is the main one,
                            // because lifecycleScope runs on the main dispatcher. The isAdded
                            // check skips dismissing if the dialog is already gone.
                            // dismissAllowingStateLoss still works after the host has saved its
                            // state.
                            val handler = Handler()
                            handler.postDelayed({
                                if (isAdded) dismissAllowingStateLoss()
                            }, 1500)
                        } else {
                            pbLoading1?.setVisibility(View.GONE)
                            btnSend1?.setVisibility(View.VISIBLE)
                        }
                    } else if (requestTag == "UNFRIEND_CANCEL_REQUEST") {
                        pbLoading1?.snackbar(getResponse.value["message"].getAsString())
                        if (getResponse.value["status"].getAsString().equals("success", true) == true) {
                            if (refreshPageBool == true) {
                                activity?.getOtherMemberProfileRequest()
                            }
                            val handler = Handler()
                            handler.postDelayed({
                                if (isAdded) dismissAllowingStateLoss()
                            }, 1500)
                        } else {
                            // Both actions return UNFRIEND_CANCEL_REQUEST, so tagg decides which
                            // button group to restore.
                            if (tagg.equals("unfriend_request")) {
                                pbLoading2?.setVisibility(View.GONE)
                                btnSend2?.setVisibility(View.VISIBLE)
                            }
                            if (tagg.equals("cancel_request")) {
                                btnSend3?.setVisibility(View.VISIBLE)
                                pbLoading3?.setVisibility(View.GONE)
                            }
                        }
                    }
                }

            } else if (getResponse is Resource.Failure) {
                // Failures carry no request tag, so the group is restored by tagg alone. If tagg
                // matches no known value, nothing is restored.
                if (tagg.equals("send_request")) {
                    pbLoading1?.setVisibility(View.GONE)
                    btnSend1?.setVisibility(View.VISIBLE)
                }

                if (tagg.equals("unfriend_request")) {
                    pbLoading2?.setVisibility(View.GONE)
                    btnSend2?.setVisibility(View.VISIBLE)
                }

                if (tagg.equals("cancel_request")) {
                    btnSend3?.setVisibility(View.VISIBLE)
                    pbLoading3?.setVisibility(View.GONE)
                }

                // Connectivity errors get the string resource message; every other failure gets
                // the generic text.
                if (getResponse.isNetworkError) {
                    pbLoading1?.snackbar(getString(R.string.err_msg_no_intenet_connection))
                } else {
                    pbLoading1?.snackbar("Something went wrong, Please try again later!!")
                }
            }
        }
    }

    /**
     * Gives the dialog window a transparent background and no title bar. requestFeature has to run
     * before the content is set, which DialogFragment does after this method returns.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

}
