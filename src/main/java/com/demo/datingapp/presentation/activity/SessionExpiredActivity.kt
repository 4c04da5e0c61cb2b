/*
 * Shown when the session has expired. On creation it registers an observer on the shared view
 * model, then sends a logout request tagged "LOGOUT_PROFILE". Any success or failure response
 * hides the progress bar and reveals the login button. Only a successful logout response clears
 * the session through SessionManager.logoutUser. The login button also calls logoutUser, so the
 * user can clear the session even if the request fails.
 */
package com.demo.datingapp.presentation.activity

import androidx.appcompat.app.AppCompatActivity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt injects through the generated Hilt_SessionExpiredActivity superclass, which extends
 * AppCompatActivity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SessionExpiredActivity : Hilt_SessionExpiredActivity() {

    private val viewModel: BaseViewModel by viewModels()

    lateinit var session: SessionManager

    var btnLogin: MaterialButton? = null
    var pbLoading: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_session_expired)

        session = SessionManager(this)

        btnLogin = findViewById(R.id.btnLogin)
        pbLoading = findViewById(R.id.pbLoading)

        // The observer is attached before the request is issued.
        handleApiResponse()
        logoutRequest()

        btnLogin!!.setOnClickListener {
            session.logoutUser()
        }
    }

    private fun logoutRequest() {
        viewModel.getDataApiCall("https://dating.example/api/logout", "LOGOUT_PROFILE")
    }

    private fun handleApiResponse() {
        viewModel.getApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {

                        // Responses are routed by their "requestTag" field, and only
                        // "LOGOUT_PROFILE" is acted on here.
                        val responseTag = it.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $responseTag : ${it.value}")

                        pbLoading!!.visibility = View.GONE
                        btnLogin!!.visibility = View.VISIBLE

                        when (responseTag) {
                            "LOGOUT_PROFILE" -> {
                                // The comparison ignores case, so "SUCCESS" also matches. Any
                                // other status leaves the session as it is and only shows the
                                // login button.
                                if (it.value.get("status").asString.equals("success", true)) {
                                    AppDebugLog.print("logout success")
                                    session.logoutUser()
                                }
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    pbLoading!!.visibility = View.GONE
                    btnLogin!!.visibility = View.VISIBLE
                    // Network errors get the localized no-connection text; other failures get a
                    // fixed English message.
                    if (it.isNetworkError)
                        pbLoading!!.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    else
                        pbLoading!!.snackbar("Something went wrong, Please try again later!!")
                    AppDebugLog.print("Something went wrong, Please try again later!!")
                }
            }
        }
    }

    /**
     * super is not called, so pressing back does nothing.
     */
    override fun onBackPressed() {
        // disable back button
    }
}
