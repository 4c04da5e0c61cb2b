/*
 * Shows the credit plans fetched from the server and lets the user pick one and pay for it on a
 * payment screen. onCreate inflates the layout, then init loads the user's session data, attaches
 * the observer to the view model's response stream and only then sends the GET_PLAN_LIST request.
 * On success the "data" array is parsed with Gson into arrayList and the recycler view is built
 * over it. The adapter reports taps through itemClicked, which stores the chosen position that the
 * buy button later uses to index the same arrayList.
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
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityCreditsListBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.CreditsListAdapter
import com.demo.datingapp.presentation.model.CreditsModel
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class CreditsListActivity : Hilt_CreditsListActivity(), CreditsListAdapter.ItemListener {
    var binding: ActivityCreditsListBinding? = null
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    lateinit var session: SessionManager
    lateinit var userDataModel: UserDataModel
    private val viewModel: BaseViewModel by viewModels()
    private var adapter: CreditsListAdapter? = null
    private var arrayList: ArrayList<CreditsModel> = ArrayList()
    /**
     * Used to parse the plan list JSON; any date values in it are read with this pattern.
     */
    val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    /**
     * Set by itemClicked; while false the buy button only shows a prompt.
     */
    var isPlanSelected = false
    /**
     * Index into arrayList of the tapped plan; stays -1 until a row is tapped.
     */
    var planSelectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreditsListBinding.inflate(layoutInflater)
        // The progress bar is part of the activity's root layout, so binding the root exposes it;
        // snackbars are anchored on that view.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        session = SessionManager(this)
        userDataModel = session.getUserDataModel()
        binding!!.lblMyCreditCount.text = userDataModel.credit.toString()
        binding!!.btnBack.setOnClickListener {
            finish()
        }
        handleApiResponse()
        getPlanListRequest()

        binding!!.btnBuyCredits.setOnClickListener {
            if (isPlanSelected) {
                // Plans with an amount of zero or less are rejected, e.g. an amount of 0 shows the
                // invalid-amount snackbar.
                if (arrayList[planSelectedPosition].planAmount!!.toInt() > 0) {
                    AppDebugLog.print("click : " + arrayList[planSelectedPosition].planAmount!!)
                    val id = arrayList[planSelectedPosition].id!!
                    // The purchase URL combines the selected plan id with the current session
                    // user's id and is passed to the payment screen as the "url" extra; this
                    // activity then finishes.
                    val url =
                        "https://dating.example/api/membership-plan/buy-coin/${id}/${session.getUserDataModel().id}"
                    var intent = Intent(this, PaymentProcessActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                    finish()
                } else {
                    mergeProgressbarBinding.progressbar.snackbar("Invalid amount to process your request")
                }
            } else {
                mergeProgressbarBinding.progressbar.snackbar("Please select product from list")
            }

        }
    }

    private fun getPlanListRequest() {
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        viewModel.getDataApiCall("https://dating.example/api/membership-plan/get-list", "GET_PLAN_LIST")
    }

    private fun handleApiResponse() {
        // Responses carry a "requestTag" field, and only GET_PLAN_LIST is handled; the progress
        // bar is hidden for any successful response.
        viewModel.getApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val getResponse = (it.value as JsonObject).get("requestTag").asString
                        AppDebugLog.print("getResponse in $getResponse : ${it.value}")
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        if (getResponse == "GET_PLAN_LIST") {
                            // Compared ignoring case, so "SUCCESS" also counts as success.
                            if ((it.value as JsonObject).get("status").asString.equals(
                                    "success",
                                    true
                                )
                            ) {
                                val jsonArray: JsonArray =
                                    (it.value as JsonObject)["data"].asJsonArray
                                AppDebugLog.print("plan list size : ${jsonArray.size()}")
                                // An empty array or a non-success status falls to
                                // setVisibilityNoRecordsFound, which on first load sees an empty
                                // arrayList and shows the no-records layout.
                                if (jsonArray.size() > 0) {
                                    val typeToken = object : TypeToken<List<CreditsModel>>() {}.type
                                    // Replaces the list reference; the adapter is created
                                    // afterwards so it receives the parsed list.
                                    arrayList = gson.fromJson(jsonArray, typeToken)
                                    initializeRecyclerView()
                                } else setVisibilityNoRecordsFound()
                            } else setVisibilityNoRecordsFound()
                        }
                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Network errors show the localized no-connection message; every other failure
                    // shows the generic text.
                    if (it.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                    AppDebugLog.print("Something went wrong, Please try again later!!")
                }
            }
        }
    }

    /**
     * Decides from arrayList's current size rather than from the response, so a list that is
     * already loaded stays visible.
     */
    private fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) {
            binding!!.layoutNoRecordFound.visibility = View.VISIBLE
            binding!!.rvCredits.visibility = View.GONE
        } else {
            binding!!.layoutNoRecordFound.visibility = View.GONE
            binding!!.rvCredits.visibility = View.VISIBLE
        }
    }

    private fun initializeRecyclerView() {
        // A new adapter is created on each successful load; setListener registers this activity so
        // row taps arrive in itemClicked.
        adapter = CreditsListAdapter(this, arrayList)
        val linearLayoutManager = LinearLayoutManager(this)
        binding!!.rvCredits.setHasFixedSize(true)
        binding!!.rvCredits.layoutManager = linearLayoutManager
        binding!!.rvCredits.itemAnimator = DefaultItemAnimator()
        binding!!.rvCredits.adapter = adapter
        adapter!!.setListener(this)
    }

    /**
     * Only the position is kept; the buy handler reads the plan from arrayList at this index, and
     * a later tap replaces the earlier choice.
     */
    override fun itemClicked(model: CreditsModel, position: Int) {
        isPlanSelected = true
        planSelectedPosition = position
    }
}
