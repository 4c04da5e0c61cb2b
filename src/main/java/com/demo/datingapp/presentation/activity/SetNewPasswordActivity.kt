/*
 * Lets the user set a new password for the account whose id arrives in the "id" intent extra,
 * sends it to a reset endpoint and returns to the login screen on success. onCreate inflates the
 * layout, binds the toolbar and progress-bar layouts onto the same root, then calls init. init
 * wires the back button, the two show/hide toggles and the submit button, and subscribes to the
 * view model's response stream. Submitting runs isValid, shows the progress bar and posts the id
 * and trimmed password with a request tag. handleApiResponse hides the progress bar, shows the
 * server message and, on a success status for that tag, opens LoginActivity after one second.
 */
package com.demo.datingapp.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivitySetNewPasswordBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class SetNewPasswordActivity : Hilt_SetNewPasswordActivity() {

    var binding: ActivitySetNewPasswordBinding? = null
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    lateinit var session: SessionManager

    /**
     * Scoped to this activity; its postApiResponse LiveData carries the results of postDataApiCall
     * back to handleApiResponse.
     */
    private val viewModel: BaseViewModel by viewModels()

    private var idStr: String = ""

    val gson = GsonBuilder()
        .setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetNewPasswordBinding.inflate(layoutInflater)
        // The toolbar and progress-bar layouts live inside the inflated root, so bind looks their
        // views up there; both lateinit fields must be set before init touches them.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)

        init()
    }

    private fun init() {
        session = SessionManager(this@SetNewPasswordActivity)
        mergeToolbarBinding.lblScreenTitle.text = "Set Your Password"
        mergeToolbarBinding.btnBack.setOnClickListener {
            finish()
        }

        // getStringExtra returns null when the extra is absent, and toString on that null yields
        // the text "null", which would then be sent as the id.
        idStr = intent.getStringExtra("id").toString()
        // Registered once, tied to this activity's lifecycle, so each later response reaches the
        // handler while the screen is active.
        handleApiResponse()
        binding!!.imgShowNewPassword.setOnClickListener {

            // Matching on the simple class name means a masked field switches to plain single-line
            // text with the hide icon; any other method, including a subclass with a different
            // name, falls to the else branch and is masked again.
            if (binding!!.etNewPassword.transformationMethod.javaClass.simpleName.equals("PasswordTransformationMethod")) {
                binding!!.etNewPassword.transformationMethod = SingleLineTransformationMethod()
                binding!!.imgShowNewPassword.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_hide_password
                    )
                )
            } else {
                binding!!.etNewPassword.transformationMethod = PasswordTransformationMethod()
                binding!!.imgShowNewPassword.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_show_password
                    )
                )
            }
            // Replacing the transformation method moves the cursor, so it is put back at the end
            // of the text.
            binding!!.etNewPassword.setSelection(binding!!.etNewPassword.text.length)
        }

        binding!!.imgShowConfirmPassword.setOnClickListener {

            // Same toggle logic as the new-password field, applied to the confirm field and its
            // own icon.
            if (binding!!.etConfirmNewPassword.transformationMethod.javaClass.simpleName.equals("PasswordTransformationMethod")) {
                binding!!.etConfirmNewPassword.transformationMethod =
                    SingleLineTransformationMethod()
                binding!!.imgShowConfirmPassword.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_hide_password
                    )
                )
            } else {
                binding!!.etConfirmNewPassword.transformationMethod = PasswordTransformationMethod()
                binding!!.imgShowConfirmPassword.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_show_password
                    )
                )
            }
            binding!!.etConfirmNewPassword.setSelection(binding!!.etConfirmNewPassword.text.length)
        }

        binding!!.btnResetPassword.setOnClickListener {

            Utility.hideSoftKeyboard(this)
            if (isValid())
                submitChangePasswordRequest()
        }

    }

    /**
     * Every check runs instead of stopping at the first failure, so all errors appear at once; a
     * later error on the same field replaces an earlier one. Empty new password fails both the
     * empty and length checks, so the length message is the one shown.
     */
    private fun isValid(): Boolean {
        var isValid = true
        if (binding!!.etNewPassword.text.length == 0) {
            isValid = false
            binding!!.etNewPassword!!.error = "Please enter new password."
        }

        // Length is measured after trimming, so "  abc  " counts as 3 characters and fails.
        if (binding!!.etNewPassword.text.toString().trim().length < 6) {
            isValid = false
            binding!!.etNewPassword!!.error = "Password should be more then 6 chars."
        }

        if (binding!!.etConfirmNewPassword.text.length == 0) {
            isValid = false
            binding!!.etConfirmNewPassword!!.error = "Please enter confirm new password."
        }
        // Exact, case-sensitive comparison of the untrimmed texts, while the request sends the
        // trimmed new password.
        if (!binding!!.etNewPassword.text.toString().equals(
                binding!!.etConfirmNewPassword.text.toString(),
                false
            )
        ) {
            isValid = false
            mergeToolbarBinding!!.lblScreenTitle.snackbar("Password not match.")
        }
        return isValid
    }

    private fun submitChangePasswordRequest() {
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

        val params = hashMapOf(
            "id" to idStr,
            "password" to binding!!.etNewPassword.text.toString().trim()
        )
        // The tag comes back as requestTag in the response, and handleApiResponse acts only on
        // responses carrying this tag.
        viewModel.postDataApiCall(
            "https://app.example/api/reset-password",
            params,
            "SET_FORGOT_PASSWORD"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this@SetNewPasswordActivity) { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {

                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val getResponse: JsonObject = response.value
                        val requestTag: String =
                            getResponse.get("requestTag").asString
                        AppDebugLog.print("getResponse in $requestTag : $getResponse")

                        // Responses with any other tag only hide the progress bar and get logged.
                        if (requestTag == "SET_FORGOT_PASSWORD") {

                            mergeProgressbarBinding.progressbar.snackbar(
                                getResponse.get("message").asString)
                            if (getResponse.get("status").asString.equals(
                                    "success",
                                    ignoreCase = true
                                )
                            ) {
                                // Return to login after the message has been shown briefly
                                val handler = Handler()
                                // The one-second delay leaves the snackbar visible; CLEAR_TOP
                                // drops any activities above an existing LoginActivity, and finish
                                // removes this screen.
                                handler.postDelayed({
                                    val mainIntent = Intent(
                                        this@SetNewPasswordActivity,
                                        LoginActivity::class.java
                                    )
                                    mainIntent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(mainIntent)
                                    finish()
                                }, 1000)
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    // The progress bar is hidden first so the screen is usable again, then
                    // isNetworkError chooses between the connection message and the generic one.
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    if (response.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                    AppDebugLog.print("Something went wrong, Please try again later!!")
                }
            }
        }

    }
}
