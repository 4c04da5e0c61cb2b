/*
 * Loads the list of coin plans from the server, shows it in a RecyclerView, and on Buy opens
 * PaymentProcessActivity with a purchase URL built from the chosen item. init registers the
 * response observer before it sends the request, so the reply cannot arrive before anything is
 * listening for it. The response handler fills arrayList and builds the adapter. itemClicked
 * records the tapped position, and the Buy button reads that position back out of arrayList. The
 * list, the selected position and the selection flag are shared across these steps.
 */
package com.demo.datingapp.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivitySelectPaymentMethodBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.PaymentMethodListAdapter
import com.demo.datingapp.presentation.model.PaymentMethodModel
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class SelectPaymentMethodActivity : Hilt_SelectPaymentMethodActivity(), PaymentMethodListAdapter.ItemListener {

    var binding : ActivitySelectPaymentMethodBinding? = null
    internal lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    private val viewModel: BaseViewModel by viewModels()

    lateinit var session : SessionManager
    lateinit var userDataModel : UserDataModel

    private var adapter : PaymentMethodListAdapter? = null
    internal var arrayList: ArrayList<PaymentMethodModel> = arrayListOf()
    /**
     * Parses any Date fields of PaymentMethodModel using this pattern when the plan JSON is
     * deserialized.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    /**
     * Holds -1 until an item is tapped. The Buy handler indexes arrayList with it only after
     * isPaymentMethodSelected is true.
     */
    var paymentMethodSelectedPosition : Int = -1
    var isPaymentMethodSelected : Boolean = false
    var planId : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPaymentMethodBinding.inflate(layoutInflater)
        // Binds the progress bar that is merged into the activity's root layout, so both bindings
        // share the same view tree.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {

        // The user model is read once here. The credit label shows the stored credit count from
        // that moment.
        session = SessionManager(this@SelectPaymentMethodActivity)
        userDataModel = session.userDataModel
        binding!!.lblMyCreditCount.text = userDataModel.credit.toString()

        planId = (intent.getStringExtra("plan_id") as String?).toString()

        binding!!.btnBack.setOnClickListener { finish() }

        // The observer is attached first so that the reply from the request on the next line is
        // delivered to it.
        handleApiResponse()
        getPaymentMethodListRequest()

        binding!!.btnBuyCredits.setOnClickListener {
            if(isPaymentMethodSelected)
            {
                var planAmount = arrayList[paymentMethodSelectedPosition].planAmount!!

                // Only a positive amount moves on to payment. Zero or a negative amount shows a
                // snackbar and stays on this screen.
                if(planAmount.toInt() > 0) {
                    AppDebugLog.print("click : $planAmount")

                    var amount = arrayList[paymentMethodSelectedPosition].id!!
                    // The URL path carries planId, then the selected item's id, then the session
                    // user id, in that order. For example, plan "3", item 7 and user 42 give
                    // .../buy-coin/3/7/42.
                    var url = "https://dating.example/api/membership-plan/buy-coin/" + planId + "/" + amount + "/" + session.userDataModel.id

                    val intent = Intent(this, PaymentProcessActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                    // Finishing here removes this screen from the back stack, so leaving the
                    // payment screen does not come back to it.
                    finish()
                }
                else
                    mergeProgressbarBinding.progressbar.snackbar("Invalid amount to process your request")
            }
            else
            {
                mergeProgressbarBinding.progressbar.snackbar("Please select payment method from list")
            }
        }
    }

    private fun getPaymentMethodListRequest() {
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        viewModel.getDataApiCall("https://dating.example/api/membership-plan/get-list", "GET_PLAN_LIST")
    }

    private fun handleApiResponse() {
        viewModel.getApiResponse.observe(this) {
            if (it is Resource.Success) {
                lifecycleScope.launch {
                    // Each reply echoes the tag that was passed to getDataApiCall. Only
                    // GET_PLAN_LIST is acted on; any other tag only hides the progress bar.
                    val responseTag = it.value.get("requestTag").asString
                    AppDebugLog.print("getResponse in $responseTag : ${it.value}")
                    mergeProgressbarBinding.progressbar.visibility = View.GONE

                    if (responseTag == "GET_PLAN_LIST") {
                        // The status check ignores case, so "SUCCESS" is also accepted.
                        if (it.value.get("status").asString.equals("success", true)) {

                            val jsonArray = it.value.get("data").asJsonArray
                            AppDebugLog.print("plan list size : " + jsonArray.size())
                            if (jsonArray.size() > 0) {
                                val type = object : TypeToken<List<PaymentMethodModel>>() {}.type
                                // Replaces the whole list with the parsed plans before the adapter
                                // is built from it.
                                arrayList = gson.fromJson(jsonArray, type)
                                initializeRecyclerView()
                            } else {
                                // An empty data array leaves arrayList as it was, initially empty,
                                // so the no-records layout is shown.
                                setVisibilityNoRecordsFound()
                            }
                        } else {
                            setVisibilityNoRecordsFound()
                        }
                    }
                }
            } else if (it is Resource.Failure) {
                mergeProgressbarBinding.progressbar.visibility = View.GONE
                // A network error shows the connectivity string resource. Any other failure shows
                // a generic retry message.
                if (it.isNetworkError) mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection)) else {
                    mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                }
                AppDebugLog.print("Something went wrong, Please try again later!!")
            }
        }
    }


    /**
     * Visibility depends on the current arrayList size, not on the response that triggered the
     * call.
     */
    private fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) {
            binding!!.layoutNoRecordFound.visibility = View.VISIBLE
            binding!!.rvPaymentMethod.visibility = View.GONE
        } else {
            binding!!.layoutNoRecordFound.visibility = View.GONE
            binding!!.rvPaymentMethod.visibility = View.VISIBLE
        }
    }

    private fun initializeRecyclerView() {
        // A new adapter is created over the current arrayList each time the list loads.
        adapter = PaymentMethodListAdapter(this, arrayList)
        val linearLayoutManager = LinearLayoutManager(this@SelectPaymentMethodActivity)
        binding!!.rvPaymentMethod.setHasFixedSize(true)
        binding!!.rvPaymentMethod.layoutManager = linearLayoutManager
        binding!!.rvPaymentMethod.itemAnimator = DefaultItemAnimator()
        binding!!.rvPaymentMethod.setAdapter(adapter)
        adapter!!.setListener(this)
    }

    /**
     * The selection is stored but never cleared, so once any item is tapped, Buy always uses the
     * latest position.
     */
    override fun itemClicked(model : PaymentMethodModel, position: Int) {
        isPaymentMethodSelected = true
        paymentMethodSelectedPosition = position
    }
}
