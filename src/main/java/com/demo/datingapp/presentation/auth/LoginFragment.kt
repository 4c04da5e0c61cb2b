/*
 * Runs the phone-number login screen: it validates the typed number, asks AuthViewModel to request
 * an OTP, then reacts to the result. The click handler builds the request from the entered number
 * and the selected country code. The observer set up in init reads the JSON reply and, on success,
 * moves to OTP verification with the code, gender, country code and number. A progress bar is
 * shown before each request and hidden in both the success and failure branches.
 */
package com.demo.datingapp.presentation.auth

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.demo.datingapp.R
import com.demo.datingapp.common.handleApiError
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.databinding.FragmentLoginBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.extension.isTextViewEmpty
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import valvonix.dating.presentation.auth.LoginFragmentDirections

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login) {

    lateinit var binding: FragmentLoginBinding
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    /**
     * Requests go out through this view model, and their results come back through its
     * loginResponse LiveData.
     */
    private val viewModel: AuthViewModel by viewModels()

    /**
     * Holds "Male" until the radio group changes it, and is passed on to the OTP screen.
     */
    private var genderStr: String = "Male"
    /**
     * Replaced from the spinner on each valid submit, before the request is built, so the request
     * map and the navigation arguments carry the same value.
     */
    private var countryCode: String = "+977"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {

        binding = FragmentLoginBinding.bind(view)
        // Bound from the same root view, so the progress bar is looked up inside this fragment's
        // layout.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        handleApiResponse()

        binding.rgGender.setOnCheckedChangeListener { radioGroup, checkId ->
            when (checkId) {
                R.id.rbFemale -> {
                    genderStr = "Female"
                }
                R.id.rbMale -> {
                    genderStr = "Male"
                }
            }
        }

        binding.btnLoginContinue.setOnClickListener {
            // Emptiness is checked first, then length. For example, "98765" (5 characters) gets
            // the second error, while 10 or more characters pass, since only length is checked.
            if (isTextViewEmpty(binding.etMobileNumber.text)) {
                binding.etMobileNumber.error = "Please enter mobile number"
                return@setOnClickListener
            } else if (binding.etMobileNumber.text.length < 10) {
                binding.etMobileNumber.error = "Please enter valid mobile number"
                return@setOnClickListener
            } else {
                countryCode = binding.spinCode.selectedCountryCodeWithPlus;
                loginRequest()
            }

        }

    }

    private fun loginRequest() {
        // Hidden again in both result branches of handleApiResponse.
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        val maps = HashMap<String, String>().apply {
            put("country_code", countryCode)
            put("mobile", binding.etMobileNumber.text.toString())
        }
        // The "GENERATE_OTP" tag comes back as requestTag in the response and selects the branch
        // at the when below.
        viewModel.loginRequest("https://app.example/api/send-otp", maps, "GENERATE_OTP")
    }

    private fun handleApiResponse() {
        viewModel.loginResponse.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        // Every reply must carry requestTag, because it chooses which branch
                        // handles the response.
                        val requestTag = it.value["requestTag"].asString
                        AppDebugLog.print("getResponse in " + requestTag + " : " + it.value)

                        when (requestTag) {
                            "GENERATE_OTP" -> {
                                requireView().snackbar(it.value["message"].asString)
                                // The match ignores case, so "SUCCESS" also passes; otherwise only
                                // the message snackbar is shown.
                                if (it.value["status"].asString.equals("success", true)) {

                                    // Reads the OTP from data.otp in the response.
                                    val getOtp: String = it.value["data"].asJsonObject["otp"].asString
                                    val action =
                                        LoginFragmentDirections.actionLoginToVerifyOtp(
                                            getOtp,
                                            genderStr,
                                            countryCode,
                                            binding.etMobileNumber.text.toString()
                                        )

                                    findNavController().navigate(action);

                                }
                            }

                        }
                    }

                }
                is Resource.Failure -> {
                    // Every failure hides the progress bar and shows a snackbar whose text depends
                    // on isNetworkError.
                    run {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        // Message depends on whether the failure was a network error
                        if (it.isNetworkError) {
                            mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                        } else {
                            mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                        }
                    }
                }
            }


        })
    }
}
