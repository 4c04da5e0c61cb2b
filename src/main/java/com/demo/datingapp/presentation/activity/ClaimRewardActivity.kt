/*
 * Lets the user cash out incoming-call coins as rupees through PayTm, GooglePay or a bank account.
 * onCreate inflates the screen and binds the toolbar and progress-bar layouts onto the same root,
 * then init works out the amount from the session, wires the radio group that swaps the input
 * fields, and checks the form on submit before posting through the shared view model.
 * handleApiResponse observes that view model's response LiveData and picks out this screen's
 * result by the request tag sent with the call. redeemTypeStr and amount hold state shared between
 * the listeners and the submit handler.
 */
package com.demo.datingapp.presentation.activity

import android.os.Bundle
import android.os.Handler
import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityClaimRewardBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class ClaimRewardActivity : Hilt_ClaimRewardActivity() {
    /**
     * Assigned in onCreate and then forced with !! everywhere, so touching it before onCreate
     * throws.
     */
    var binding: ActivityClaimRewardBinding? = null
    private val viewModel: BaseViewModel by viewModels()
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    /**
     * Starts as PayTm, so a submit before the radio group fires takes the single-field path; the
     * value is sent as redeem_type.
     */
    private var redeemTypeStr: String = "PayTm"
    lateinit var session: SessionManager
    /**
     * Set once in init from session data and not refreshed while the screen is open.
     */
    var amount: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClaimRewardBinding.inflate(layoutInflater)
        // Both bindings read views from the activity's own root, so the included toolbar and
        // progress bar views must exist in that layout or bind throws.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)

        setContentView(binding!!.root)
        // Runs after both merge bindings are assigned, because init reads the toolbar title and
        // back button.
        init()
    }

    private fun init() {
        // lateinit, so any read of session before this line throws.
        session = SessionManager(this)
        mergeToolbarBinding.lblScreenTitle.text = "Claim Reward"
        // Coins times rate, multiplied as exact decimals and then converted, e.g. 120 coins at 0.5 gives
        // 60.0. Both fields must be non-null or this throws before the screen finishes setting up.
        amount =
            (session.userDataModel.incomingCreditCoin!!.toBigDecimal() * session.userDataModel.amountPerCoin!!.toBigDecimal()).toDouble()
        // "##.##" keeps at most two decimals and drops trailing zeros, e.g. 60.0 shows as "Rs. 60"
        // and 60.456 as "Rs. 60.46"; integer digits are never cut.
        binding!!.lblMainCount.text = "Rs. ${DecimalFormat("##.##").format(amount)}"

        // The observer is registered before any submit can happen, so no response is missed.
        handleApiResponse()

        mergeToolbarBinding.btnBack.setOnClickListener { finish() }

        binding!!.tvTerms.setOnClickListener {
            // The key_cms_tag extra tells CmsActivity which content page to show.
            startActivity(Intent(this, CmsActivity::class.java).putExtra("key_cms_tag", "terms-and-condition"))
        }

        // Every branch empties the details field and clears all five field errors, so errors from
        // the previous mode do not carry over.
        binding!!.rgRedeemType.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.PayTm -> {
                    redeemTypeStr = "PayTm"
                    binding!!.etDetails.hint = "Paytm No"
                    binding!!.etDetails.setText("")
                    // Phone keyboard for a PayTm number; GooglePay uses plain text to allow UPI
                    // IDs, and the bank branch leaves the last input type as it was.
                    binding!!.etDetails.inputType = InputType.TYPE_CLASS_PHONE
                    binding!!.cardDetails.visibility = View.VISIBLE
                    binding!!.layoutBankDetails.visibility = View.GONE
                    binding!!.etDetails.error = null
                    binding!!.etAccountHolderName.error = null
                    binding!!.etBankName.error = null
                    binding!!.etAccountNumber.error = null
                    binding!!.etIFSCCode.error = null
                }
                R.id.GooglePay -> {
                    redeemTypeStr = "GooglePay"
                    binding!!.etDetails.hint = "Mobile No./UPI"
                    binding!!.etDetails.setText("")
                    binding!!.etDetails.inputType = InputType.TYPE_CLASS_TEXT
                    binding!!.cardDetails.visibility = View.VISIBLE
                    binding!!.layoutBankDetails.visibility = View.GONE
                    binding!!.etDetails.error = null
                    binding!!.etAccountHolderName.error = null
                    binding!!.etBankName.error = null
                    binding!!.etAccountNumber.error = null
                    binding!!.etIFSCCode.error = null
                }
                R.id.BankAccount -> {
                    redeemTypeStr = "Bank Account"
                    binding!!.etDetails.hint = "Bank Details"
                    binding!!.etDetails.setText("")
                    binding!!.cardDetails.visibility = View.GONE
                    binding!!.layoutBankDetails.visibility = View.VISIBLE
                    binding!!.etDetails.error = null
                    binding!!.etAccountHolderName.error = null
                    binding!!.etBankName.error = null
                    binding!!.etAccountNumber.error = null
                    binding!!.etIFSCCode.error = null
                }
            }
        }

        binding!!.btnSubmit.setOnClickListener {
            // Nothing else is validated until the terms box is ticked.
            if (!binding!!.cbTerms.isChecked)
            {
                Utility.hideSoftKeyboard(this)
                mergeProgressbarBinding.progressbar.snackbar("Please accept you readout our terms and conditions.")
            }
            else
            {
                // PayTm and GooglePay check the single details field before the amount, while bank
                // mode checks the amount first and then the four bank fields.
                if (redeemTypeStr != "Bank Account") {
                    if (binding!!.etDetails.text.toString().isBlank()){
                        binding!!.etDetails.error = "This field is required."
                    }else{
                        // toInt truncates, so an amount of 0.75 becomes 0 and is rejected even
                        // though it is positive.
                        if (amount.toInt() <= 0){
                            Utility.hideSoftKeyboard(this)
                            mergeProgressbarBinding.progressbar.snackbar("Invalid amount to process your request.")
                        }else{
                            // Hidden again in handleApiResponse on both success and failure.
                            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
                            var params = HashMap<String, String>()
                            params["amount"] = amount.toString()
                            params["redeem_type"] = redeemTypeStr
                            params["details"] = binding!!.etDetails.text.toString().trim()

                            // The last argument is the request tag that handleApiResponse expects
                            // back as requestTag in the response.
                            viewModel.postDataApiCall("https://dating-api.example/api/redeem-call-reward",params,"SEND_INCOMING_CALL_WITHDRAW_REQUEST")
                        }
                    }
                }else{
                    if (amount.toInt() <= 0){
                        Utility.hideSoftKeyboard(this)
                        mergeProgressbarBinding.progressbar.snackbar("Invalid amount to process your request.")
                    }else{
                        // Each field is checked without stopping early, so every empty field shows
                        // its error at once.
                        var isValidate = true
                        if (binding!!.etAccountHolderName.text.toString().isBlank()){
                            binding!!.etAccountHolderName.error = "This field is required"
                            isValidate = false
                        }
                        if (binding!!.etBankName.text.toString().isBlank()){
                            binding!!.etBankName.error = "This field is required"
                            isValidate = false
                        }
                        if (binding!!.etAccountNumber.text.toString().isBlank()){
                            binding!!.etAccountNumber.error = "This field is required"
                            isValidate = false
                        }
                        if (binding!!.etIFSCCode.text.toString().isBlank()){
                            binding!!.etIFSCCode.error = "This field is required"
                            isValidate = false
                        }

                        if (isValidate){
                            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
                            var params = HashMap<String, String>()
                            params["amount"] = amount.toString()
                            params["redeem_type"] = redeemTypeStr
                            params["account_holder_name"] = binding!!.etAccountHolderName.text.toString().trim()
                            // The bank name goes under the same details key that carries the phone
                            // or UPI value in the other modes.
                            params["details"] = binding!!.etBankName.text.toString().trim()
                            params["account_number"] = binding!!.etAccountNumber.text.toString().trim()
                            params["ifsc_code"] = binding!!.etIFSCCode.text.toString().trim()

                            viewModel.postDataApiCall("https://dating-api.example/api/redeem-call-reward",params,"SEND_INCOMING_CALL_WITHDRAW_REQUEST")
                        }
                    }
                }
            }
        }

    }

    private fun handleApiResponse() {
        // Bound to this activity's lifecycle, so updates arrive only while it is started and stop
        // once it is destroyed.
        viewModel.postApiResponse.observe(this) {
            when (it) {

                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE

                        //Parse response here....
                        val getTag = it.value["requestTag"].asString
                        AppDebugLog.print("getResponse in $getTag : ${it.value}")
                        when (getTag) {
                            "SEND_INCOMING_CALL_WITHDRAW_REQUEST" -> {
                                // The server's message is shown whatever the status, so the user
                                // sees failure reasons from the server too.
                                mergeProgressbarBinding.progressbar.snackbar(it.value["message"].asString)

                                val status = it.value["status"].asString

                                // Case-insensitive, so "Success" or "SUCCESS" also close the
                                // screen.
                                if (status.equals("success", true)) {
                                    // The 1500 ms delay keeps the snackbar visible before the
                                    // activity finishes; the no-argument Handler posts to the
                                    // current thread's looper, here the main thread.
                                    Handler().postDelayed({
                                        finish()
                                    }, 1500)
                                }

                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    // Failures carry no request tag, so any failed post on this view model is
                    // reported here.
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Network errors get the connection message; every other failure gets the
                    // generic one.
                    if (it.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))

                    }
                    else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                }
            }
        }
    }

}
