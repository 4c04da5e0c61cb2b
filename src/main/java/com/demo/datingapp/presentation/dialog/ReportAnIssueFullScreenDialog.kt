/*
 * Shows a full-screen dialog where the user picks a reason for reporting another member and posts
 * it to the report endpoint through a view model. The member id goes from the constructor into the
 * fragment arguments, is read back in onCreate, and is sent with the chosen reason when Send is
 * tapped. The radio listener and the send button share reasonStr; choosing rb9 reveals a details
 * card whose trimmed text replaces the reason. handleApiResponse is wired up before any send, and
 * it shows the server message, then either dismisses after a delay or restores the Send button.
 */
package com.demo.datingapp.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_ReportAnIssueFullScreenDialog from this annotation, extending
 * AppCompatDialogFragment so dependencies are injected before onCreate runs.
 */
@AndroidEntryPoint(AppCompatDialogFragment::class)
class ReportAnIssueFullScreenDialog(otherMemberId: String = "") : Hilt_ReportAnIssueFullScreenDialog() {
    /**
     * viewModels() scopes the view model to this fragment, so each dialog instance observes its
     * own post response stream.
     */
    private val viewModel: BaseViewModel by viewModels()

    /**
     * Assigned in onCreateView; init and every listener read it, so none of them may run before
     * inflation.
     */
    internal lateinit var view: View
    /**
     * Filled from the arguments in onCreate, not from the constructor parameter, so it still holds
     * the id after the framework recreates the fragment.
     */
    private var otherMemberIdStr: String = ""
    /**
     * Starts as the same text rb1 sets, so sending without touching the radio group reports this
     * reason.
     */
    var reasonStr: String = "Underage User"

    var pbLoading: ProgressBar? = null
    var rgReportMember: RadioGroup? = null

    var btnSend: MaterialButton? = null

    var cardDetails: CardView? = null
    var etDetails: EditText? = null

    init {
        // Kept in the arguments too, as the fragment manager recreates the dialog without them.
        arguments = bundleOf("otherMemberId" to otherMemberId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the key is missing; the init block always stores it, so a fresh
        // instance has at least an empty string.
        otherMemberIdStr = requireArguments().getString("otherMemberId")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        view = inflater.inflate(R.layout.dialog_report_an_issue_full_screen,container,false)

        // The views must be inflated before init looks them up and registers the response
        // observer.
        init()

        return view
    }

    private fun init() {

        pbLoading = view.findViewById(R.id.pbLoading)
        rgReportMember = view.findViewById(R.id.rgReportMember)
        btnSend = view.findViewById(R.id.btnSend)

        cardDetails = view.findViewById(R.id.cardDetails)
        etDetails = view.findViewById(R.id.etDetails)

        // Registered before the click listener exists, so a reply can never arrive with no
        // observer attached.
        handleApiResponse()

        // Each fixed reason clears the details text and hides the card so stale text from Other is
        // dropped; only rb9 shows the card and keeps the text.
        rgReportMember!!.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb1 -> {
                    reasonStr = "Underage User"
                    etDetails!!.setText("")
                    cardDetails!!.visibility = View.GONE
                }

                R.id.rb2 -> {
                    reasonStr = "Nudity or sexual Content"
                    etDetails!!.setText("")
                    cardDetails!!.visibility = View.GONE
                }

                R.id.rb3 -> {
                    reasonStr = "Scam"
                    etDetails!!.setText("")
                    cardDetails!!.visibility = View.GONE
                }

                R.id.rb4 -> {
                    reasonStr = "Hate Speech"
                    etDetails!!.setText("")
                    cardDetails!!.visibility = View.GONE
                }

                R.id.rb5 -> {
                    reasonStr = "Illegal activity"
                    etDetails!!.setText("")
                    cardDetails!!.visibility = View.GONE
                }

                R.id.rb6 -> {
                    reasonStr = "Suicide"
                    etDetails!!.setText("")
                    cardDetails!!.visibility = View.GONE
                }

                R.id.rb7 -> {
                    reasonStr = "Threat of violence"
                    etDetails!!.setText("")
                    cardDetails!!.visibility = View.GONE
                }

                R.id.rb8 -> {
                    reasonStr = "Bullying"
                    etDetails!!.setText("")
                    cardDetails!!.visibility = View.GONE
                }

                R.id.rb9 -> {
                    reasonStr = "Other"
                    cardDetails!!.visibility = View.VISIBLE
                }
            }
        }

        btnSend!!.setOnClickListener(View.OnClickListener {
            // Only Other needs details: empty text shows an inline error and returns before the
            // spinner appears or any request is sent.
            if (reasonStr == "Other") {
                if (etDetails!!.text.toString().isEmpty()){
                    etDetails!!.error = ("Please enter details")
                    return@OnClickListener
                }
            }

            // Hiding Send while the request is in flight stops a second tap; the response handler
            // shows it again on failure or a non-success status.
            pbLoading?.visibility = View.VISIBLE
            btnSend?.visibility = View.GONE

            // The typed details become the reason, e.g. "  spam links " is sent as "spam links".
            if (reasonStr == "Other") {
                reasonStr = etDetails!!.text.toString().trim()
            }

            val postMap = HashMap<String, String>()
            postMap["member_id"] = otherMemberIdStr
            postMap["reason"] = reasonStr
            // requestTag lets the shared response stream mark this reply; the handler reads
            // "requestTag" back from the reply JSON to route it.
            viewModel.postDataApiCall(
                apiUrl =  "https://api.example/api/report-member",
                params =  postMap,
                requestTag = "REPORT_MEMBER"
            )

        })
    }

    private fun handleApiResponse() {

        // The observer is tied to viewLifecycleOwner, so replies stop arriving once the dialog's
        // view is destroyed.
        viewModel.getPostApiResponse()!!.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {

                        // Assumes the Success payload is a JsonObject with requestTag, message and
                        // status fields; get(...).asString throws if a field is absent.
                        val jsonObj = response.value as JsonObject
                        val reqTag = jsonObj.get("requestTag").asString
                        AppDebugLog.print("getResponse in $reqTag : ${response.value}")

                        // Replies carrying any other tag are only logged.
                        when (reqTag) {
                            "REPORT_MEMBER" -> {
                                pbLoading?.let {
                                    it.snackbar(message = "${(response.value as JsonObject).get("message").asString}")
                                }
                                val status: String = jsonObj.get("status").asString
                                // Compared ignoring case, so "Success" or "SUCCESS" both count as
                                // success.
                                if (status.equals("success",ignoreCase = true)) {
                                    // Waits 2000 ms so the snackbar can be read; isAdded skips the
                                    // dismiss if the fragment was already removed, and
                                    // dismissAllowingStateLoss still works after state is saved.
                                    Handler().postDelayed(
                                        {
                                            if (isAdded) dismissAllowingStateLoss()
                                        },
                                        2000
                                    )

                                } else {
                                    pbLoading?.visibility = View.GONE
                                    btnSend?.visibility = View.VISIBLE
                                }
                            }

                        }
                    }
                }

                is Resource.Failure -> {
                    pbLoading?.visibility = View.GONE
                    btnSend?.visibility = View.VISIBLE
                    // Network errors get the no-connection string resource; every other failure
                    // gets the generic text.
                    if (response.isNetworkError) {
                        pbLoading?.let {
                            it.snackbar(message = getString(R.string.err_msg_no_intenet_connection))
                        }
                    } else {
                        pbLoading?.let {
                            it.snackbar(message = "Something went wrong, Please try again later!!")
                        }
                    }
                }
            }
        }
    }

    /**
     * A transparent window background and no title bar let the inflated layout fill the dialog;
     * requestFeature must run before the dialog's content is set, which this override precedes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }


}
