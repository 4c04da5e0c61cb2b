/*
 * Runs a two-step password reset: the user submits an email, then enters the OTP that comes back.
 * The email is posted through the shared view model with the tag "FORGOT_PASSWORD", and the
 * LiveData observer set up in init handles the reply. A successful reply stores the returned OTP
 * and id and swaps the email panel for the OTP panel. The OTP check is done locally against the
 * stored value, and only a match opens SetNewPasswordActivity with the id.
 */
package com.demo.datingapp.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityForgotPasswordBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.extension.isValidEmail
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseAppCompatActivity::class)
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {
    /**
     * Set in onCreate and read with !! everywhere after, so any use before onCreate throws.
     */
    var binding: ActivityForgotPasswordBinding? = null
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    lateinit var session: SessionManager

    private val viewModel: BaseViewModel by viewModels()
    /**
     * Both stay empty until a FORGOT_PASSWORD response with status "success" arrives.
     */
    private var otpStr = ""
    private var idStr = ""

    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        // Both merged layouts bind to the same root, so their views are looked up inside the
        // activity layout.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        session = SessionManager(this)

        mergeToolbarBinding.lblScreenTitle.text = "Reset Password"
        mergeToolbarBinding.btnBack.setOnClickListener { onBackPressed() }
        // The observer is registered once per onCreate, before either button can trigger a
        // request.
        handleApiResponse()

        binding!!.btnSubmit.setOnClickListener {
            Utility.hideSoftKeyboard(this)
            // On failure, isValid has already set an error on the email field, so nothing is sent.
            if (isValid()) {
                submitForgotPasswordRequest()
            }
        }
        binding!!.btnGotoResetPassword.setOnClickListener {
            Utility.hideSoftKeyboard(this)
            val otp = binding!!.otpView.text.toString()

            // The entered OTP is compared with the one returned by the forgot-password call.
            if (otp.isEmpty()) {
                mergeProgressbarBinding.progressbar.snackbar("Please enter OTP.")
            } else if (otpStr.equals(otp, ignoreCase = true)) {
                val intent = Intent(this, SetNewPasswordActivity::class.java)
                intent.putExtra("id", idStr)
                startActivity(intent)
            } else {
                mergeProgressbarBinding.progressbar.snackbar("Please enter valid OTP.")
            }
        }
    }

    private fun submitForgotPasswordRequest() {
        // Hidden again by either the Success or the Failure branch of the observer.
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

        val params: HashMap<String, String> = HashMap()
        params["email"] = binding!!.etEmail.text.toString().trim()
        // The tag comes back as "requestTag" in the response, which is how the observer routes it.
        viewModel.postDataApiCall("https://api.example/api/forgot-password", params, "FORGOT_PASSWORD")
    }

    /**
     * super is not called. Instead LoginActivity is started, and CLEAR_TOP removes any activities
     * above an existing LoginActivity in the task.
     */
    override fun onBackPressed() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Checks emptiness first, then format, and stops at the first failure. The message is shown as
     * the field's error.
     */
    private fun isValid(): Boolean {
        if (binding!!.etEmail.text.isEmpty()) {
            binding!!.etEmail.error = "Please enter email."
            return false
        } else if (!isValidEmail(binding!!.etEmail.text.toString())) {
            binding!!.etEmail.error = "Please enter valid email."
            return false
        }
        return true
    }

    private fun handleApiResponse() {
        this.viewModel.postApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val tag = it.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $tag")

                        // Responses with any other tag are logged but otherwise ignored.
                        if (tag == "FORGOT_PASSWORD") {
                            mergeProgressbarBinding.progressbar.snackbar(it.value.get("message").asString)
                            val status = it.value.get("status").asString
                            // The status is compared ignoring case. Any other status shows only
                            // the server message and leaves the email panel visible.
                            if (status.equals("success", true)) {
                                val data = it.value.get("data").asJsonObject
                                otpStr = data["otp"].asString
                                idStr = data["id"].asString

                                // Switches to the OTP step, where btnGotoResetPassword is used.
                                binding!!.layout1.visibility = View.GONE
                                binding!!.layout2.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Network errors get the string resource message, and every other failure gets
                    // a generic one.
                    if (it.isNetworkError)
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    else
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                }

                else -> {}
            }
        }
    }
}
