/*
 * Runs the OTP step of sign-up. It reads the OTP, gender, country code and mobile number from the
 * fragment arguments, prefills the code field, and checks the typed code against the stored one
 * before navigating on with the three sign-up values. A countdown view hides the resend button for
 * a minute and shows it again when it calls back. Resend clears the field, asks AuthViewModel to
 * send a new code and restarts the countdown. One loginResponse observer hides the progress bar,
 * and on a GENERATE_OTP success it replaces responseOtp so later checks compare against the newest
 * code.
 */
package com.demo.datingapp.presentation.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.databinding.FragmentVerifyOtpBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.extension.isTextViewEmpty
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.custom.TimeCompletedListner
import com.demo.datingapp.utility.AppDebugLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import valvonix.dating.presentation.auth.VerifyOtpFragmentDirections

/**
 * Hilt's generated base class Hilt_VerifyOtpFragment performs the injection that lets viewModels()
 * supply AuthViewModel.
 */
@AndroidEntryPoint(Fragment::class)
class VerifyOtpFragment : Hilt_VerifyOtpFragment(R.layout.fragment_verify_otp), TimeCompletedListner {

    /**
     * Both bindings are assigned in init, so they must not be touched before onViewCreated.
     */
    lateinit var binding: FragmentVerifyOtpBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private val viewModel: AuthViewModel by viewModels()
    /**
     * Holds the code that the typed entry must match exactly, and is replaced whenever a resend
     * succeeds.
     */
    var responseOtp = ""
    private var genderStr = ""
    private var contryCodeStr = ""
    private var mobileStr = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentVerifyOtpBinding.bind(view)
        // The progress bar layout is merged into the fragment's root, so it is bound from the same
        // root view.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        AppDebugLog.print("responseOtp received : ${!arguments?.getString("otpArg").isNullOrEmpty()}")
        AppDebugLog.print("genderStr : ${arguments?.getString("genderArg")}")
        AppDebugLog.print("contryCodeArg : ${arguments?.getString("contryCodeArg")}")
        AppDebugLog.print("mobileArg : ${arguments?.getString("mobileArg")}")

        // Kotlin's toString() on a missing argument gives the text null rather than an empty
        // string.
        responseOtp = arguments?.getString("otpArg").toString()
        genderStr = arguments?.getString("genderArg").toString()
        contryCodeStr = arguments?.getString("contryCodeArg").toString()
        mobileStr = arguments?.getString("mobileArg").toString()

        // Prefill the OTP field with the code handed over from the previous screen
        if (responseOtp.isNotEmpty()){
            binding.otpView.setText(responseOtp)
        }

        handleApiResponse()
        setTimerInTextView()

        binding.btnOtpContinue.setOnClickListener {
            // Checks run in order: empty, then shorter than four characters, then exact match.
            // Each failure shows a snackbar and stops.
            if (isTextViewEmpty(binding.otpView.text)) {
                snackbar(requireView(), "Please enter OTP." )
                return@setOnClickListener
            } else if (!(binding.otpView.text!!.length >= 4)) {
                snackbar(requireView(), "Please enter valid OTP." )
                return@setOnClickListener
            } else {
                if (binding.otpView.text!!.toString() == responseOtp){
                    snackbar(requireView(), "OTP Verified.")

                    // Only gender, country code and mobile are passed on, and the OTP itself is
                    // not forwarded.
                    val action = VerifyOtpFragmentDirections.actionVerifyOtpToAddLocation(
                        genderStr, contryCodeStr, mobileStr
                    )
                    findNavController().navigate(action)

                }else {
                    snackbar(requireView(), "Please enter valid OTP.")
                    return@setOnClickListener
                }
            }
        }

        binding.btnResendOtp.setOnClickListener{
            generateOTPRequest()

            // Restarting the countdown hides resend again, so it stays hidden until the new minute
            // runs out.
            setTimerInTextView()
        }
    }

    private fun setTimerInTextView() {
        binding.btnResendOtp.visibility = View.GONE
        binding.timerTextView.visibility = View.VISIBLE

        // Resend becomes available again one minute from now
        val seconds = 60000
        // Example: if now is 1,000,000 ms, the end time is 1,060,000 ms.
        val futureTime = System.currentTimeMillis() + seconds.toLong()
        binding.timerTextView.setEndTime(futureTime)
        // Registers this fragment so the timer view can call timeFinished.
        binding.timerTextView.setListener(this)
    }

    override fun timeFinished() {
        binding.btnResendOtp.visibility = View.VISIBLE
        binding.timerTextView.visibility = View.GONE
    }

    private fun generateOTPRequest() {
        // Clearing the field first keeps the old code from being submitted while the new one is
        // pending.
        binding.otpView.setText("")
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        val jsonObject = HashMap<String, String>()
        jsonObject["country_code"] = contryCodeStr
        jsonObject["mobile"] = mobileStr

        // The GENERATE_OTP tag is compared with the response's requestTag field to recognise this
        // reply.
        viewModel.loginRequest("https://api.example/api/send-otp", jsonObject, "GENERATE_OTP")
    }

    private fun handleApiResponse() {
        viewModel.loginResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE

                        var responseJsonObj = response.value
                        val requestTag = responseJsonObj.get("requestTag").asString
                        AppDebugLog.print("getResponse in $requestTag")

                        if (requestTag == "GENERATE_OTP") {
                            snackbar(requireView(),responseJsonObj.get("message").asString)

                            val status = responseJsonObj.get("status").asString
                            // The comparison ignores case, so SUCCESS or Success also count. Any
                            // other status leaves responseOtp unchanged.
                            if (status.equals("success", true)) {
                                val dataObj = responseJsonObj.get("data").asJsonObject
                                val otp = dataObj.get("otp").asString
                                responseOtp = otp
                                if (responseOtp.isNotEmpty()){
                                    binding.otpView.setText(responseOtp)
                                }

                            }
                        }

                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Both failure kinds have already hidden the spinner, and only the message
                    // differs.
                    if (response.isNetworkError) {
                        snackbar(mergeProgressbarBinding.progressbar, getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        snackbar(mergeProgressbarBinding.progressbar, "Something went wrong, Please try again later!!")
                    }
                }
            }
        }
    }
}
