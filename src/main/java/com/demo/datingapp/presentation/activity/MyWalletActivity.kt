/*
 * Shows the user's credit balance and keeps it current by refetching the profile on each resume.
 * On startup, the balance comes from the profile stored in the session, so the label is filled
 * before any network call. The response observer is registered in init; onResume then asks the
 * view model for the profile under the tag GET_MY_PROFILE. A successful response is parsed, saved
 * back to the session and shown. A session-expiry code opens SessionExpiredActivity, and a failure
 * shows a snackbar.
 */
package com.demo.datingapp.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityMyWalletBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class MyWalletActivity : Hilt_MyWalletActivity() {

    /**
     * Stays null until onCreate inflates it; every use force-unwraps it, so touching views before
     * onCreate throws.
     */
    var binding: ActivityMyWalletBinding? = null
    /**
     * Binds the progress bar layout to the same root view, so it must run after inflation.
     */
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private val viewModel : BaseViewModel by viewModels()
    lateinit var session: SessionManager
    lateinit var userDataModel: UserDataModel

    /**
     * Dates in the profile JSON are parsed with this pattern when the data object is mapped to
     * UserDataModel.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyWalletBinding.inflate(layoutInflater)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        session = SessionManager(this)
        // The cached profile gives an immediate balance; the refresh in onResume may replace it
        // moments later.
        userDataModel = session.userDataModel

        binding!!.lblMyCreditCount.text = userDataModel.credit.toString()

        binding!!.btnBack.setOnClickListener {
            finish()
        }

        binding!!.btnBuyCredits.setOnClickListener {
            startActivity(Intent(this, CreditsListActivity::class.java))
        }

        binding!!.btnGotoSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        binding!!.btnTransactionHistory.setOnClickListener {
            startActivity(Intent(this, AllTransactionHistoryActivity::class.java))
        }

        // The observer is attached here, before onResume sends the first request, so its response
        // is observed.
        handleApiResponse()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the credits or settings screens refetches the
        // balance.
        getMyProfileRequest()
    }

    private fun getMyProfileRequest() {
        // The observer routes responses by this same tag string, so the two literals must stay
        // identical.
        viewModel.getDataApiCall("https://wallet-service.example/api/get-profile", "GET_MY_PROFILE")
    }

    private fun handleApiResponse() {
        // Tied to this activity's lifecycle; only Success and Failure are handled, and any other
        // state is ignored.
        viewModel.getApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val requestTag = it.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $requestTag : ${it.value}")
                        // The spinner is hidden for every successful response, whatever its tag.
                        mergeProgressbarBinding.progressbar.visibility = View.GONE

                        when (requestTag) {
                            "GET_MY_PROFILE" -> {
                                // "1001" with an error status means the session has expired
                                if (it.value.get("status_code").asString.equals(
                                        "1001",
                                        ignoreCase = true
                                    ) && it.value.get("status").asString.equals(
                                        "error",
                                        ignoreCase = true
                                    )
                                ) {
                                    // This check and the success check below are independent; the
                                    // expired screen is opened without finishing this activity.
                                    val intent =
                                        Intent(this@MyWalletActivity, SessionExpiredActivity::class.java)
                                    startActivity(intent)
                                }
                                if (it.value.get("status").asString.equals(
                                        "success",
                                        ignoreCase = true
                                    )
                                ) {
                                    // The data object is parsed only when status is success, so an
                                    // error payload never overwrites the stored profile.
                                    val jsonElement = it.value.get("data").asJsonObject
                                    val userDataModel = gson.fromJson(
                                        jsonElement,
                                        UserDataModel::class.java
                                    )
                                    // Saving first means later reads of session.userDataModel,
                                    // including the next init, see the refreshed credit.
                                    session.storeUserDataModel(userDataModel)
                                    binding!!.lblMyCreditCount.text =
                                        userDataModel.credit.toString()
                                }
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Network errors show a localized string resource; all other failures show a
                    // fixed English message.
                    if (it.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                }
                else -> {}
            }
        }
    }
}
