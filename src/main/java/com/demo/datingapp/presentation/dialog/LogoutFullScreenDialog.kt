/*
 * Shows a full-screen logout confirmation. Tapping logout swaps the button for a spinner, posts an
 * offline status through Volley, and 500 ms later asks BaseViewModel for the logout call tagged
 * LOGOUT_PROFILE. The observer registered in init receives the view model's responses: any success
 * or failure restores the button, a successful LOGOUT_PROFILE reply with status success clears the
 * session and dismisses, and a failure shows a snackbar. init must run from onCreateView before
 * any click, since the lateinit view and session it assigns are read by the listeners, the
 * observer and the request headers.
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
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

@AndroidEntryPoint(DialogFragment::class)
class LogoutFullScreenDialog : Hilt_LogoutFullScreenDialog() {

    /**
     * Assigned in onCreateView before init, which reads it.
     */
    internal lateinit var view: View
    internal var btnLogout: Button? = null
    private var btnCancel: Button? = null
    internal var pbLoading: ProgressBar? = null
    private val viewModel: BaseViewModel by viewModels()
    lateinit var session: SessionManager

    /**
     * Called on an existing instance; returns a new dialog with no arguments.
     */
    fun newInstance(): LogoutFullScreenDialog {
        return LogoutFullScreenDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment attaches the returned view itself.
        view = inflater.inflate(R.layout.dialog_logout_full_screen, container, false)
        init()
        return view
    }

    private fun init() {
        session = SessionManager(requireActivity())
        btnLogout = view.findViewById(R.id.btnLogout)
        btnCancel = view.findViewById(R.id.btnCancel)
        pbLoading = view.findViewById(R.id.pbLoading)
        btnLogout?.setOnClickListener {
            // Hiding the button keeps it from being tapped again while the call is pending.
            pbLoading!!.visibility = View.VISIBLE
            btnLogout!!.visibility = View.GONE
            // Mark the user offline before logging out
            statusChangeRequest("0")
            // Handler() binds to the click thread's looper; the 500 ms delay only gives the queued
            // status request a head start, and nothing waits for its reply.
            Handler().postDelayed({
                logoutRequest()
            },500)
        }
        btnCancel?.setOnClickListener {
            dismiss()
        }
        handleApiResponse()
    }

    private fun logoutRequest() {
        viewModel.getDataApiCall("https://dating.example/api/logout","LOGOUT_PROFILE")
    }

    private fun handleApiResponse() {
        // The fragment itself is the lifecycle owner here; the spinner is reset for a reply with
        // any tag, but only LOGOUT_PROFILE is acted on.
        viewModel.getApiResponse.observe(this,{
            when(it){
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val reqTag = it.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $reqTag : ${it.value}")

                        pbLoading!!.visibility = View.GONE
                        btnLogout!!.visibility = View.VISIBLE

                        if (reqTag == "LOGOUT_PROFILE") {
                            // The match ignores case, so SUCCESS also logs out; any other status
                            // leaves the dialog open with the button back.
                            if (it.value.get("status").asString.equals("success", true)) {
                                AppDebugLog.print("logout success")
                                session.logoutUser()
                                dismiss()
                            }
                        }
                    }
                }
                is Resource.Failure ->{
                    pbLoading!!.visibility = View.GONE
                    btnLogout!!.visibility = View.VISIBLE

                    if (it.isNetworkError) {
                        val err_msg = getString(R.string.err_msg_no_intenet_connection)
                        pbLoading!!.snackbar(err_msg)
                    } else {
                        pbLoading!!.snackbar("Something went wrong, Please try again later!!")
                    }
                }
            }
        })
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        // requestFeature has to precede setting the dialog's content, which DialogFragment does
        // after this method returns.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private fun statusChangeRequest(status: String) {
        // The request goes through the one Volley queue that Application holds for the process. It
        // runs asynchronously, and its result is only logged.
        val queue = (requireActivity().application as Application).requestQueue
        // Overriding getParams makes Volley send status as a form-encoded POST body.
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            "https://dating.example/api/chat/online-offline-member",
            Response.Listener { response ->
                try {
                    val jsonObject =
                        JSONObject(response)
                    // A missing message key throws JSONException, which is caught and printed.
                    AppDebugLog.print("user online or offline : " + jsonObject.getString("message"))

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener { error ->
                AppDebugLog.print("user online or offline error: " + error.localizedMessage)
            }) {
            override fun getParams(): MutableMap<String, String>? {
                val params: MutableMap<String, String> = HashMap()
                params["status"] = status
                return params
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Accept"] = "application/json"
                // Header name and session key are used as spelled here.
                headers["tocken"] = session.getUserData("KEY_TOCKEN")
                return headers
            }
        }
        queue.add(stringRequest)
    }
}
