/*
 * Shows a full-screen dialog that collects payout details for redeeming a gift and posts them,
 * with the gift id, through the shared view model. The view opens on a first panel, and the yes
 * button swaps in a second panel. On that panel a radio group picks the payout method, which sets
 * the current redeem type, shows the matching inputs and clears old errors. The send button checks
 * the fields that type requires, hides itself behind a progress bar and sends a request tagged
 * "SEND_REDEEM_GIFT_REQUEST". The observer set up in handleApiResponse handles only that tag: it
 * shows the server message, then either closes the dialog after two seconds or brings back the
 * send button.
 */
package com.demo.datingapp.presentation.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Marks the dialog as a Hilt entry point, so the viewModels() delegate below can obtain an
 * injected BaseViewModel.
 */
@AndroidEntryPoint(DialogFragment::class)
class RedeemAndSendGiftFullScreenDialog(giftId: String = "") : Hilt_RedeemAndSendGiftFullScreenDialog() {

    /**
     * Gift id sent with every request. It starts as the constructor argument and is overwritten
     * from the arguments bundle in onCreate. After recreation, when the constructor runs with the
     * default empty id, it still ends up holding the stored value.
     */
    private var giftIdStr = giftId

    init {
        // Kept in the arguments too, as the fragment manager recreates the dialog without them.
        arguments = bundleOf("giftId" to giftId)
    }
    /**
     * Root view set in onCreateView; as lateinit, init and every listener must only run after
     * inflation.
     */
    internal lateinit var view: View
    /**
     * The nullable widget fields are filled by init from the inflated layout. Most handlers
     * dereference them with !!, so a view id missing from the layout fails on first use rather
     * than being skipped.
     */
    var btnCancel: MaterialButton? = null
    var btnYes: MaterialButton? = null
    var btnSend: MaterialButton? = null
    var layout1: LinearLayout? = null
    var layout2: LinearLayout? = null
    var layoutBankDetails: LinearLayout? = null
    var etAccountHolderName: EditText? = null
    var etBankName: EditText? = null
    var etAccountNumber: EditText? = null
    var etIFSCCode: EditText? = null
    var cardDetails: CardView? = null
    var etDetails: EditText? = null
    var pbLoading: ProgressBar? = null
    var rgRedeemType: RadioGroup? = null
    /**
     * Scoped to this fragment; btnSend posts through this instance and handleApiResponse observes
     * the same instance.
     */
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Payout method sent as "redeem_type"; PayTm rules apply until the radio group changes.
     * Validation compares against the literals "Coin" and "Bank Account", so renaming a value here
     * means changing those checks too.
     */
    private var redeemTypeStr = "PayTm"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if "giftId" is absent from the arguments. The init block always writes that key,
        // even when its value is an empty string.
        giftIdStr = requireArguments().getString("giftId")!!
    }

    /**
     * The result of super is discarded in favour of the inflated layout. Calling init here binds
     * the widgets and registers the observer once the view exists, before the dialog is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        view = inflater.inflate(R.layout.dialog_redeem_and_send_gift_full_screen, container, false)

        init()

        return view
    }

    /**
     * Binds every widget first, because the observer and listeners registered afterwards read
     * these fields.
     */
    private fun init() {
        btnCancel = view.findViewById(R.id.btnCancel)
        btnYes = view.findViewById(R.id.btnYes)
        btnSend = view.findViewById(R.id.btnSend)
        layout1 = view.findViewById(R.id.layout1)
        layout2 = view.findViewById(R.id.layout2)
        layoutBankDetails = view.findViewById(R.id.layoutBankDetails)
        etAccountHolderName = view.findViewById(R.id.etAccountHolderName)
        etBankName = view.findViewById(R.id.etBankName)
        etAccountNumber = view.findViewById(R.id.etAccountNumber)
        etIFSCCode = view.findViewById(R.id.etIFSCCode)
        cardDetails = view.findViewById(R.id.cardDetails)
        etDetails = view.findViewById(R.id.etDetails)
        pbLoading = view.findViewById(R.id.pbLoading)
        rgRedeemType = view.findViewById(R.id.rgRedeemType)
        AppDebugLog.print("giftId : ${giftIdStr}")
        handleApiResponse()

        btnCancel?.setOnClickListener {
            dismiss()
        }

        // Every branch clears errors on all five inputs so a "required" error from another method
        // does not linger. PayTm uses phone input, while GooglePay uses text input so UPI ids can
        // be typed. Bank Account swaps the cards without clearing etDetails. Coin clears etDetails
        // and hides both cards, since it needs no details.
        rgRedeemType!!.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.PayTm -> {
                    redeemTypeStr = "PayTm"
                    etDetails!!.setHint("Paytm No")
                    etDetails!!.setText("")
                    etDetails!!.setInputType(InputType.TYPE_CLASS_PHONE)
                    cardDetails!!.visibility = View.VISIBLE
                    layoutBankDetails!!.visibility = View.GONE
                    etDetails!!.setError(null)
                    etAccountHolderName!!.setError(null)
                    etBankName!!.setError(null)
                    etAccountNumber!!.setError(null)
                    etIFSCCode!!.setError(null)
                }
                R.id.GooglePay -> {
                    redeemTypeStr = "GooglePay"
                    etDetails!!.setHint("Mobile No./UPI")
                    etDetails!!.setText("")
                    etDetails!!.setInputType(InputType.TYPE_CLASS_TEXT)
                    cardDetails!!.visibility = View.VISIBLE
                    layoutBankDetails!!.visibility = View.GONE
                    etDetails!!.setError(null)
                    etAccountHolderName!!.setError(null)
                    etBankName!!.setError(null)
                    etAccountNumber!!.setError(null)
                    etIFSCCode!!.setError(null)
                }
                R.id.BankAccount -> {
                    redeemTypeStr = "Bank Account"
                    cardDetails!!.visibility = View.GONE
                    layoutBankDetails!!.visibility = View.VISIBLE
                    etDetails!!.setError(null)
                    etAccountHolderName!!.setError(null)
                    etBankName!!.setError(null)
                    etAccountNumber!!.setError(null)
                    etIFSCCode!!.setError(null)
                }
                R.id.Coin -> {
                    redeemTypeStr = "Coin"
                    etDetails!!.setText("")
                    cardDetails!!.visibility = View.GONE
                    layoutBankDetails!!.visibility = View.GONE
                    etDetails!!.setError(null)
                    etAccountHolderName!!.setError(null)
                    etBankName!!.setError(null)
                    etAccountNumber!!.setError(null)
                    etIFSCCode!!.setError(null)
                }
            }
        }


        // Every empty required field gets its own error before the send is refused. Example: Bank
        // Account with only the IFSC code empty marks only etIFSCCode and sends nothing. PayTm
        // with an empty etDetails marks that field and stops. Coin skips both checks and sends an
        // empty details value, because choosing Coin cleared etDetails.
        btnSend?.setOnClickListener {
            var isValid = true
            var isRequest = true
            if (redeemTypeStr.equals("Coin") != true && redeemTypeStr.equals("Bank Account") != true) {
                if (etDetails!!.text.toString().length == 0) {
                    etDetails!!.setError("This field is required")
                    isValid = false
                    isRequest = false
                }
            }
            if (redeemTypeStr.equals("Bank Account") == true) {
                if (etAccountHolderName!!.text.toString().length == 0) {
                    etAccountHolderName!!.setError("This field is required")
                    isValid = false
                    isRequest = false
                }
                if (etBankName!!.text.toString().length == 0) {
                    etBankName!!.setError("This field is required")
                    isValid = false
                    isRequest = false
                }
                if (etAccountNumber!!.text.toString().length == 0) {
                    etAccountNumber!!.setError("This field is required")
                    isValid = false
                    isRequest = false
                }
                if (etIFSCCode!!.text.toString().length == 0) {
                    etIFSCCode!!.setError("This field is required")
                    isValid = false
                    isRequest = false
                }
            }
            if (isValid) {

                if (redeemTypeStr.equals("Bank Account") == true) {
                    if (isRequest) {
                        // Hiding the send button while the request is in flight prevents a second
                        // tap from sending a duplicate. The observer shows it again on failure or
                        // on a non-success status.
                        pbLoading?.visibility = View.VISIBLE
                        btnSend?.visibility = View.GONE
                        val params = HashMap<String, String>()
                        params["id"] = giftIdStr
                        params["redeem_type"] = redeemTypeStr
                        params["account_holder_name"] = etAccountHolderName!!.text.toString().trim()
                        // The bank name travels under the "details" key, the same key the other
                        // methods use for their single field.
                        params["details"] = etBankName!!.text.toString().trim()
                        params["account_number"] = etAccountNumber!!.text.toString().trim()
                        params["ifsc_code"] = etIFSCCode!!.text.toString().trim()
                        // The tag is read back from the response's "requestTag" field, and
                        // handleApiResponse uses it to pick the handling branch.
                        viewModel.postDataApiCall("https://api.example/api/redeem-gift", params, "SEND_REDEEM_GIFT_REQUEST")
                    }
                } else {
                    pbLoading?.visibility = View.VISIBLE
                    btnSend?.visibility = View.GONE
                    val params = HashMap<String, String>()
                    params["id"] = giftIdStr
                    params["redeem_type"] = redeemTypeStr
                    params["details"] = etDetails!!.text.toString().trim()
                    viewModel.postDataApiCall("https://api.example/api/redeem-gift", params, "SEND_REDEEM_GIFT_REQUEST")
                }
            }
        }

        // Only switches panels: the first layout is a confirmation step before the payout form.
        btnYes?.setOnClickListener {
            layout2?.visibility = View.VISIBLE
            layout1?.visibility = View.GONE
        }
    }

    /**
     * Tying the observer to viewLifecycleOwner removes it when the view is destroyed. The response
     * object must contain "requestTag", "message" and "status", all read as strings. The status
     * comparison ignores case, so "SUCCESS" also counts as success.
     */
    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val resTag: String = resource.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in ${resTag} : ${resource.value}")
                        when (resTag) {
                            "SEND_REDEEM_GIFT_REQUEST" -> {
                                // The snackbar is anchored to pbLoading, so the message is skipped
                                // if that view was never bound.
                                pbLoading?.let {
                                    snackbar(
                                        pbLoading!!,
                                        resource.value.get("message").asString
                                    )
                                }
                                if (resource.value.get("status").asString.equals("success", true)) {
                                    // After a success message the dialog stays up for 2000 ms,
                                    // then closes. The isAdded check skips dismissing a fragment
                                    // already removed during the delay. dismissAllowingStateLoss
                                    // does not throw if the host saved its state in the meantime.
                                    val handler = Handler()
                                    handler.postDelayed(
                                        {
                                            if (isAdded) dismissAllowingStateLoss()
                                        }, 2000
                                    )
                                } else {
                                    pbLoading?.visibility = View.GONE
                                    btnSend?.visibility = View.VISIBLE
                                }
                            }
                            else -> {}
                        }
                    }
                }
                is Resource.Failure -> {
                    // Any failure restores the send button so the user can retry. Network errors
                    // show the localized no-connection string, and every other failure shows a
                    // fixed message.
                    pbLoading?.visibility = View.GONE
                    btnSend?.visibility = View.VISIBLE
                    // Error Response
                    if (resource.isNetworkError) { // Internet Error
                        pbLoading?.let {
                            snackbar(pbLoading!!, getString(R.string.err_msg_no_intenet_connection))
                        }
                    } else {
                        pbLoading?.let {
                            snackbar(pbLoading!!, "Something went wrong, Please try again later!!")
                        }
                    }
                }
            }
        })
    }

    /**
     * The transparent window background and missing title let the inflated layout fill the dialog
     * without the default frame. requestFeature runs before the fragment sets the dialog's
     * content, which is when window features are accepted.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}
