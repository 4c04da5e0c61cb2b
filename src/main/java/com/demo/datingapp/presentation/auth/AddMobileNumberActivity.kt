/*
 * Collects a mobile number, country code and gender, then asks the server to send an OTP and opens
 * OtpVerifyActivity with the result. A tap on continue checks the number and the terms checkbox,
 * records the spinner's country code and calls loginRequest, which shows the progress bar and
 * sends the request through AuthViewModel. The observer set up in handleApiResponse hides the
 * progress bar and, for a successful GENERATE_OTP response, passes the OTP, gender, country code
 * and number on to the next screen. genderStr and countryCode are shared state between the click
 * handlers and that observer.
 */
package com.demo.datingapp.presentation.auth

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.databinding.ActivityAddMobileNumberBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.extension.isTextViewEmpty
import com.demo.datingapp.extension.snackbar
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.CmsActivity
import com.demo.datingapp.utility.AppDebugLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class AddMobileNumberActivity : Hilt_AddMobileNumberActivity() {

    /**
     * Nullable but assigned in onCreate before init runs, so every later binding!! access depends
     * on that order.
     */
    var binding: ActivityAddMobileNumberBinding? = null
    /**
     * Bound to the same root as the main layout; its progress bar is also the anchor view for
     * every snackbar on this screen.
     */
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private val viewModel: AuthViewModel by viewModels()
    /**
     * Stays "Male" unless the female card is tapped; it is read only when the intent for the OTP
     * screen is built.
     */
    var genderStr = "Male"
    /**
     * Replaced from the spinner on each valid continue tap, before loginRequest builds the request
     * parameters.
     */
    var countryCode = "+91"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddMobileNumberBinding.inflate(layoutInflater)
        // Binding needs the inflated root, so this has to come after inflate.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        // Registered once, with this activity as the lifecycle owner, so the observer stops when
        // the activity is destroyed.
        handleApiResponse()

        binding!!.cardBack.setOnClickListener {
            finish()
        }

        // Each gender handler repaints both sides: the chosen one gets the primary colour with
        // white icon and text, the other gets the selection colour with gray. Any change here
        // needs a matching change in the other handler.
        binding!!.selectionFemale.setOnClickListener {
            genderStr = "Female"
            binding!!.cardFemale1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            binding!!.cardFemale2.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            binding!!.imgFemale.background = ContextCompat.getDrawable(this, R.drawable.bg_white_border)
            binding!!.imgFemale.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY)
            binding!!.lblFemale.setTextColor(ContextCompat.getColor(this, R.color.white))

            binding!!.cardMale1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_gender_selection))
            binding!!.cardMale2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_gender_selection))
            binding!!.imgMale.background = ContextCompat.getDrawable(this, R.drawable.bg_grey_border)
            binding!!.imgMale.setColorFilter(ContextCompat.getColor(this, R.color.gray), PorterDuff.Mode.MULTIPLY)
            binding!!.lblMale.setTextColor(ContextCompat.getColor(this, R.color.gray))
        }

        binding!!.selectionMale.setOnClickListener {
            genderStr = "Male"
            binding!!.cardMale1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            binding!!.cardMale2.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            binding!!.imgMale.background = ContextCompat.getDrawable(this, R.drawable.bg_white_border)
            binding!!.imgMale.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY)
            binding!!.lblMale.setTextColor(ContextCompat.getColor(this, R.color.white))

            binding!!.cardFemale1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_gender_selection))
            binding!!.cardFemale2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_gender_selection))
            binding!!.imgFemale.background = ContextCompat.getDrawable(this, R.drawable.bg_grey_border)
            binding!!.imgFemale.setColorFilter(ContextCompat.getColor(this, R.color.gray), PorterDuff.Mode.MULTIPLY)
            binding!!.lblFemale.setTextColor(ContextCompat.getColor(this, R.color.gray))
        }

        binding!!.btnLoginContinue.setOnClickListener {

            // Checks run in order: an empty field first, then a length under 10. For example,
            // "98765" has 5 characters and is rejected. No upper length limit is checked.
            if (isTextViewEmpty(binding!!.etMobileNumber.text)) {
                binding!!.etMobileNumber.error = "Please enter mobile number"
                return@setOnClickListener
            } else if (binding!!.etMobileNumber.text.length < 10) {
                binding!!.etMobileNumber.error = "Please enter valid mobile number"
                return@setOnClickListener
            }

            // The request is sent only after the number passes and the terms box is checked.
            if (!binding!!.cbTerms.isChecked){
                mergeProgressbarBinding.progressbar.snackbar("Please accept you readout our privacy policy and terms and conditions.")
                return@setOnClickListener
            }

            countryCode = binding!!.spinCode.selectedCountryCodeWithPlus
            loginRequest()

        }

        // CmsActivity chooses which page to show from the key_cms_tag extra.
        binding!!.tvTerms.setOnClickListener { startActivity(Intent(this, CmsActivity::class.java).putExtra("key_cms_tag", "terms-and-condition")) }
        binding!!.tvPrivacy.setOnClickListener { startActivity(Intent(this, CmsActivity::class.java).putExtra("key_cms_tag", "privacy-policy")) }
    }

    private fun loginRequest() {
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        // The request body has just two keys, country_code and mobile.
        val param = HashMap<String, String>()
        param["country_code"] = countryCode
        param["mobile"] = binding!!.etMobileNumber.text.toString()

        // The observer acts only on responses whose requestTag equals this tag.
        viewModel.loginRequest("https://backend.example/api/send-otp", param, "GENERATE_OTP")
    }

    private fun handleApiResponse(){

        viewModel.loginResponse.observe(this) { resource ->
            if (resource is Resource.Success) {
                lifecycleScope.launch {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    val getResponse = resource.value
                    // The response is read as JSON and must contain requestTag, message and
                    // status; a successful one must also contain data.otp.
                    val requestTag = getResponse.get("requestTag").asString
                    AppDebugLog.print("getResponse in $requestTag")

                    if (requestTag == "GENERATE_OTP") {
                        mergeProgressbarBinding.progressbar.snackbar(getResponse.get("message").asString)
                        // The status is compared without regard to case, so "SUCCESS" also counts.
                        // For any other status the server's message is shown and the user stays on
                        // this screen.
                        if (getResponse["status"].asString.equals("success", true)) {

                            val getData = getResponse["data"].asJsonObject
                            val otp = getData.get("otp").asString

                            val intent = Intent(this@AddMobileNumberActivity, OtpVerifyActivity::class.java)
                            intent.putExtra("otpArg", otp)
                            intent.putExtra("genderArg", genderStr)
                            intent.putExtra("contryCodeArg", countryCode)
                            // The number is read from the field again when the response arrives,
                            // not from the request that was sent.
                            intent.putExtra("mobileArg", binding!!.etMobileNumber.text.toString())

                            // Short delay so the snackbar message is visible before leaving
                            Handler().postDelayed({
                                startActivity(intent)
                            }, 600)

                        }
                    }
                }

            } else if (resource is Resource.Failure) {
                // Any failure hides the progress bar. A network error shows the no-connection
                // string; every other failure shows a general retry message.
                mergeProgressbarBinding.progressbar.visibility = View.GONE
                if (resource.isNetworkError) {
                    mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                } else {
                    mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                }
            }
        }
    }

}
