/*
 * Lets the user change their password. Three password fields each have an icon that shows or masks
 * the text, and a submit button checks the input locally before posting the old and new passwords
 * through the shared view model. The reply arrives on the view model's postApiResponse, which init
 * subscribes to before any click listener is set. A progress bar appears when a request starts and
 * is hidden on either outcome, and a successful reply closes the screen.
 */
package com.demo.datingapp.presentation.activity

import androidx.appcompat.app.AppCompatActivity

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityChangePasswordBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {

    /**
     * Assigned in onCreate before init runs, and every later access uses !!, so nothing may touch
     * it before onCreate.
     */
    var binding: ActivityChangePasswordBinding? = null
    private val viewModel: BaseViewModel by viewModels()
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)

        // The toolbar and progress bar layouts are bound from the same root as the screen, so
        // their views must be part of the activity layout.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)

        init()
    }

    private fun init() {
        mergeToolbarBinding.lblScreenTitle.text = ("Reset Password")
        mergeToolbarBinding.btnBack.setOnClickListener {
            finish()
        }

        // Registered once, with the activity as lifecycle owner, so replies are delivered only
        // while the screen is active.
        handleApiResponse()

        binding!!.imgShowCurrentPassword.setOnClickListener {
            // The choice rests on the class name of the current transformation: masked text
            // switches to SingleLineTransformationMethod, which shows plain text, and anything
            // else is masked again. The icon is swapped to match.
            if (binding!!.etCurrentPassword.transformationMethod.javaClass.simpleName.equals("PasswordTransformationMethod")) {
                binding!!.etCurrentPassword.transformationMethod = SingleLineTransformationMethod()
                binding!!.imgShowCurrentPassword.setImageDrawable(resources.getDrawable(R.drawable.ic_hide_password))
            } else {
                binding!!.etCurrentPassword.transformationMethod = PasswordTransformationMethod()
                binding!!.imgShowCurrentPassword.setImageDrawable(resources.getDrawable(R.drawable.ic_show_password))
            }
            // Places the caret after the last character, so typing continues at the end after a
            // toggle.
            binding!!.etCurrentPassword.setSelection(binding!!.etCurrentPassword.text.length)
        }

        binding!!.imgShowNewPassword.setOnClickListener {
            if (binding!!.etNewPassword.transformationMethod.javaClass.simpleName.equals("PasswordTransformationMethod")) {
                binding!!.etNewPassword.transformationMethod = SingleLineTransformationMethod()
                binding!!.imgShowNewPassword.setImageDrawable(resources.getDrawable(R.drawable.ic_hide_password))
            } else {
                binding!!.etNewPassword.transformationMethod = PasswordTransformationMethod()
                binding!!.imgShowNewPassword.setImageDrawable(resources.getDrawable(R.drawable.ic_show_password))
            }
            binding!!.etNewPassword.setSelection(binding!!.etNewPassword.text.length)

        }

        binding!!.imgShowConfirmPassword.setOnClickListener {
            if (binding!!.etConfirmNewPassword.transformationMethod.javaClass.simpleName.equals("PasswordTransformationMethod")) {

                binding!!.etConfirmNewPassword.transformationMethod = SingleLineTransformationMethod()
                binding!!.imgShowConfirmPassword.setImageDrawable(resources.getDrawable(R.drawable.ic_hide_password))
            } else {
                binding!!.etConfirmNewPassword.transformationMethod = PasswordTransformationMethod()
                binding!!.imgShowConfirmPassword.setImageDrawable(resources.getDrawable(R.drawable.ic_show_password))
            }
            binding!!.etConfirmNewPassword.setSelection(binding!!.etConfirmNewPassword.text.length)

        }

        binding!!.btnSubmit.setOnClickListener {
            // The keyboard is hidden on every press, whether or not the input passes.
            Utility.hideSoftKeyboard(this@ChangePasswordActivity)
            if (isValid())
                submitChangePasswordRequest()
        }
    }

    private fun isValid(): Boolean {
        // Every check runs instead of stopping at the first failure, so all failing fields show
        // errors together. An empty field also fails its length check, so the length message
        // replaces the empty message.
        var valid = true
        val oldPassword: String = binding!!.etCurrentPassword.text.toString()
        if (oldPassword.isEmpty()) {
            binding!!.etCurrentPassword.error = "Please enter current password."
            valid = false
        }
        // Length is counted untrimmed here: "abc" has length 3, which is under 6 and is rejected.
        if (binding!!.etCurrentPassword.text.toString().length < 6) {
            binding!!.etCurrentPassword.error = "Password should be more then 6 chars."
            valid = false
        }

        if (binding!!.etNewPassword.text.isEmpty()) {
            binding!!.etNewPassword.error = "Please enter new password."
            valid = false
        }
        // The new password is trimmed first: "  abcde " trims to 5 characters and is rejected.
        if (binding!!.etNewPassword.text.toString().trim().length < 6) {
            binding!!.etNewPassword.error = "Password should be more then 6 chars."
            valid = false
        }
        if (binding!!.etConfirmNewPassword.text.isEmpty()) {
            binding!!.etConfirmNewPassword.error = "Please enter confirm new password."
            valid = false
        }

        val newConfPassword: String = binding!!.etNewPassword.text.toString()
        // With ignoreCase false the match is exact, so "Secret1" and "secret1" differ. The
        // mismatch is shown in a snackbar, not as a field error.
        if (!newConfPassword.equals(
                binding!!.etConfirmNewPassword.text.toString(),
                false
            )
        ) {
            mergeToolbarBinding.lblScreenTitle.snackbar("Password not match.")
            valid = false
        }
        return valid
    }

    private fun submitChangePasswordRequest() {
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        // Only the trimmed old and new passwords are sent; the confirm field is used only for
        // validation.
        val qryParamHashMap = HashMap<String, String>()
        qryParamHashMap["old_password"] =
            binding!!.etCurrentPassword.text.toString().trim()
        qryParamHashMap["new_password"] =
            binding!!.etNewPassword.text.toString().trim()
        // The third argument is the request tag; the success handler compares it with the reply's
        // requestTag so it acts only on its own replies.
        viewModel.postDataApiCall(
            "https://app.example/api/change-password",
            qryParamHashMap,
            "CHANGE_PASSWORD"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this) {
            when (it) {
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // A network failure gets the no-connection string, and any other failure gets
                    // a generic message.
                    if (it.isNetworkError)
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    else
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    AppDebugLog.print("Something went wrong, Please try again later!!")
                }

                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        // Any reply hides the progress bar, but only a CHANGE_PASSWORD tag shows
                        // the message. Status is compared ignoring case, so "SUCCESS" also closes
                        // the screen; any other status leaves it open for another try.
                        val tag = it.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in ${tag} : ${it.value}");
                        if (tag == "CHANGE_PASSWORD") {
                            mergeProgressbarBinding.progressbar.snackbar(it.value.get("message").asString)
                            if (it.value.get("status").asString.equals("success", true)) {
                                finish()
                            }
                        }
                    }
                }

            }
        }
    }
}
