/*
 * Runs the phone-verification step of sign-up. It reads the expected code, gender, country code
 * and mobile number from the launching intent, checks a six-digit entry against that code, and on
 * a match passes the other three values on to AddLocationActivity. A one-minute countdown in
 * timerTextView hides the resend button until timeFinished shows it again. Resending clears the
 * field, sends a GENERATE_OTP request through AuthViewModel and restarts the countdown. The
 * observer on loginResponse is registered in init before any resend can happen; it replaces
 * responseOtp when a request succeeds and hides the shared progress bar on every outcome.
 */
package com.demo.datingapp.presentation.auth

import androidx.appcompat.app.AppCompatActivity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.databinding.ActivityOtpVerifyBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.extension.isTextViewEmpty
import com.demo.datingapp.extension.snackbar
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.custom.TimeCompletedListner
import com.demo.datingapp.utility.AppDebugLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class OtpVerifyActivity : Hilt_OtpVerifyActivity(), TimeCompletedListner {

    var binding: ActivityOtpVerifyBinding? = null
    /**
     * Bound to the same root as binding, so its progressbar serves both as the loading spinner and
     * as the anchor view for every snackbar.
     */
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private val viewModel: AuthViewModel by viewModels()


    /**
     * The code that an entry must equal; it starts from "otpArg" and is overwritten after each
     * successful resend.
     */
    var responseOtp: String = ""
    private var genderStr: String = ""
    private var contryCodeStr: String = ""
    private var mobileStr: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpVerifyBinding.inflate(layoutInflater)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)


        init()
    }

    private fun init() {
        AppDebugLog.print("genderStr : " + intent.getStringExtra("genderArg"))

        AppDebugLog.print("contryCodeArg : " + intent.getStringExtra("contryCodeArg"))
        AppDebugLog.print("mobileArg : " + intent.getStringExtra("mobileArg"))

        // String templates turn a missing extra into the literal text "null" rather than a null
        // value.
        responseOtp = "${intent.getStringExtra("otpArg")}"
        genderStr = "${intent.getStringExtra("genderArg")}"

        contryCodeStr = "${intent.getStringExtra("contryCodeArg")}"
        mobileStr = "${intent.getStringExtra("mobileArg")}"

        /**
 * Handle API Response.
*/
        handleApiResponse()


        /**
         * Set Timer.
         */
        setTimerInTextView()


        binding!!.run {
            btnOtpContinue.setOnClickListener {

                // The checks run in order: empty, then shorter than six characters, then an exact
                // match. A five-character entry therefore gets "Please enter valid OTP." without
                // ever being compared.
                if (isTextViewEmpty(otpView.text)) {
                    snackbar(mergeProgressbarBinding.progressbar, "Please enter OTP.")
                    return@setOnClickListener
                } else if (otpView.text!!.length < 6) {
                    snackbar(mergeProgressbarBinding.progressbar, "Please enter valid OTP.")
                    return@setOnClickListener
                } else if (otpView.text.toString() == responseOtp) {
                    snackbar(mergeProgressbarBinding.progressbar, "OTP Verified.")

                    val intent = Intent(this@OtpVerifyActivity, AddLocationActivity::class.java)
                    intent.putExtra("genderArg", genderStr);
                    intent.putExtra("contryCodeArg", contryCodeStr);
                    intent.putExtra("mobileArg", mobileStr);
                    // The 600 ms delay lets the "OTP Verified." snackbar appear before the next
                    // screen opens. This activity is not finished, so going back returns here.
                    Handler().postDelayed({
                        startActivity(intent)
                    }, 600)
                } else {
                    snackbar(mergeProgressbarBinding.progressbar, "Please enter valid OTP.")
                }
            }
            btnResendOtp.setOnClickListener {
                generateOTPRequest()
                setTimerInTextView()
            }
            cardBack.setOnClickListener {
                finish()
            }
        }


    }

    private fun setTimerInTextView() {
        binding!!.run {
            btnResendOtp.visibility = View.GONE
            timerTextView.visibility = View.VISIBLE
            // 1 * 60 * 1000 = 60,000 ms, so endTime is an absolute moment one minute from now.
            val futureTimeMillis = System.currentTimeMillis() + 1 * 60 * 1000
            timerTextView.endTime = futureTimeMillis
            // Registering this activity means timeFinished runs when the countdown reaches
            // endTime, which swaps the resend button back in.
            timerTextView.setListener(this@OtpVerifyActivity)
        }
    }

    override fun timeFinished() {
        binding!!.run {
            btnResendOtp.visibility = View.VISIBLE
            timerTextView.visibility = View.GONE
        }
    }

    private fun generateOTPRequest() {
        // The field is cleared because any previously typed code is about to be replaced by the
        // new one.
        binding!!.otpView.setText("")
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        val jsonObject = HashMap<String, String>()
        jsonObject["country_code"] = contryCodeStr
        jsonObject["mobile"] = mobileStr
        // The "GENERATE_OTP" tag comes back as requestTag in the success JSON, and
        // handleApiResponse branches on it.
        viewModel.loginRequest(
            "https://api.example/api/send-otp", jsonObject, "GENERATE_OTP"
        )
    }

    private fun handleApiResponse() {
        viewModel.loginResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val resObj = it.value
                        val requestTag = it.value["requestTag"].asString
                        AppDebugLog.print(
                            "getResponse in " + requestTag
                        )
                        // Any other tag falls through, so the response only hides the progress
                        // bar.
                        when (requestTag) {
                            "GENERATE_OTP" -> {

                                // The server message is shown whatever the status. responseOtp is
                                // replaced only when status equals "success", ignoring case, so
                                // after an unsuccessful resend the earlier code still matches.
                                snackbar(mergeProgressbarBinding.progressbar, resObj["message"].asString)
                                if (resObj["status"].asString.equals(
                                        "success", ignoreCase = true
                                    )
                                ) {
                                    responseOtp = resObj["data"].asJsonObject["otp"].asString
                                }
                            }


                        }
                    }
                }

                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Network errors show the string resource, and all other failures show a fixed
                    // message. responseOtp stays unchanged in both cases.
                    if (it.isNetworkError) {
                        snackbar(
                            mergeProgressbarBinding.progressbar,
                            this.getString(R.string.err_msg_no_intenet_connection)
                        )

                    } else {
                        snackbar(
                            mergeProgressbarBinding.progressbar,
                            "Something went wrong, Please try again later!!"
                        )


                    }
                }
            }

        }

    }


}
