/*
 * Shows the user's withdraw requests as a paged list that loads more rows as the user scrolls.
 * onCreate binds the views, and init then attaches the response observer, sets up the RecyclerView
 * and asks for page 1 through BaseViewModel.postDataApiCall. Responses come back on
 * postApiResponse, are routed by their requestTag and are merged into arrayList, which the adapter
 * displays. Loading more increments page, appends a "loading" placeholder row and sends the next
 * request; the response or a failure later removes that row.
 */
package com.demo.datingapp.presentation.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityMyWithdrawRequestBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.MyWithdrawRequestListAdapter
import com.demo.datingapp.presentation.model.MyWithdrawRequestModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.HashMap

@AndroidEntryPoint(BaseActivity::class)
class MyWithdrawRequestActivity : Hilt_MyWithdrawRequestActivity(), MyWithdrawRequestListAdapter.ItemListener {
    /**
     * Nullable but set in onCreate before init runs, so every later access force-unwraps it.
     */
    var binding: ActivityMyWithdrawRequestBinding? = null
    /**
     * Bound against the same root as the main binding, so it finds the progress bar views inside
     * the inflated layout.
     */
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    private var adapter: MyWithdrawRequestListAdapter? = null
    /**
     * Server-reported total from listCount; load-more only fires while arrayList holds fewer rows
     * than this.
     */
    private var totalCount = 0
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Handed to the adapter at construction; each change here is followed by an adapter notify
     * call.
     */
    private val arrayList = ArrayList<MyWithdrawRequestModel>()
    /**
     * Date fields in MyWithdrawRequestModel are parsed from strings in this pattern.
     */
    val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    /**
     * One-based page index sent with each request; it is decremented again when a later page
     * fails.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyWithdrawRequestBinding.inflate(layoutInflater)
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        // init must run after setContentView and the bindings, because it touches every bound
        // view.
        init()
    }

    private fun init() {
        mergeToolbarBinding.lblScreenTitle.text = "My Withdraw Request"
        mergeToolbarBinding.btnBack.setOnClickListener {
            finish()
        }
        // The observer is attached before the first request is sent.
        handleApiResponse()
        initializeRecyclerView()
        getRequestListRequest()
    }

    private fun getRequestListRequest() {
        // Only the first page shows the full-screen spinner; later pages rely on the placeholder
        // row.
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        val postdataObj = HashMap<String, String>()
        postdataObj["page"] = page.toString()
        // The tag is what the observer later compares against the response's requestTag.
        viewModel.postDataApiCall(
            "https://app.example/api/setting/withdraw-request-list",
            postdataObj,
            "GET_WITHDRAW_REQUEST_LIST"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this) { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val url = response.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $url : ${response.value}")
                        when (url) {
                            "GET_WITHDRAW_REQUEST_LIST" -> {
                                if (response.value.get("status").asString.equals("success",true)) {
                                    val data = response.value.get("data").asJsonObject
                                    // Fetching only continues when totalCount > 0. With listCount
                                    // 0, no rows are added, and on page 1 the empty state is
                                    // shown.
                                    totalCount = data.get("listCount").asInt
                                    if (totalCount > 0) {
                                        val array = data.get("list").asJsonArray
                                        val list: List<MyWithdrawRequestModel> = gson.fromJson(
                                            array,
                                            object : TypeToken<List<MyWithdrawRequestModel>>() {}.type
                                        )
                                        // A page-1 response replaces any earlier rows rather than
                                        // appending to them.
                                        if (page == 1) {
                                            arrayList.clear()
                                        }

                                        // Replace the loading placeholder row with the next page
                                        if (list.size > 0 && arrayList.size > 0) {
                                            // Example: with 10 rows plus a placeholder (size 11),
                                            // a 10-row page 2 removes the placeholder and brings
                                            // the size to 20.
                                            arrayList.removeAt(arrayList.size - 1)
                                            arrayList.addAll(list)
                                            adapter!!.notifyDataChanged()
                                        }
                                        // First page: after a clear, the list is empty, so the
                                        // previous block is skipped and the rows are added
                                        // directly.
                                        if (arrayList.size == 0) {
                                            arrayList.addAll(list)
                                            adapter!!.notifyDataChanged()
                                            AppDebugLog.print("list size : ${arrayList.size}")
                                        }
                                        // An empty page ends paging and removes the trailing
                                        // placeholder row.
                                        if (list.size == 0 && arrayList.size > 0) {
                                            adapter!!.setMoreDataAvailable(false)
                                            arrayList.removeAt(arrayList.size - 1)
                                            adapter!!.notifyDataChanged()
                                        }
                                    }
                                    // The empty-state view is updated only on page 1, so it
                                    // reflects whether any rows exist at all.
                                    if (page == 1) {
                                        setVisibilityNoRecordsFound()
                                    }
                                } else {
                                    // A non-success status leaves arrayList as it was and only
                                    // updates the empty-state view.
                                    setVisibilityNoRecordsFound()

                                }
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Rolls page back so the next load-more asks for the same page again, and
                    // removes its placeholder. The index passed to notifyItemRemoved is the old
                    // last position.
                    if (page > 1) {
                        page--
                        if (arrayList.isNotEmpty() && arrayList.last().loader == "loading") {
                            arrayList.removeAt(arrayList.size - 1)
                            adapter!!.notifyItemRemoved(arrayList.size)
                        }
                    }
                    // Either way a snackbar is shown, anchored on the progress bar view.
                    if (response.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(
                            getString(R.string.err_msg_no_intenet_connection)
                        )
                    } else {
                        mergeProgressbarBinding.progressbar.snackbar(
                            "Something went wrong, Please try again later!!"
                        )
                    }
                }
            }
        }
    }

    private fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) {
            binding!!.layoutNoRecordFound.visibility = View.VISIBLE
        } else {
            binding!!.layoutNoRecordFound.visibility = View.GONE
        }
    }

    private fun initializeRecyclerView() {
        adapter =
            MyWithdrawRequestListAdapter(this@MyWithdrawRequestActivity, arrayList, true)
        val linearLayoutManager = LinearLayoutManager(this@MyWithdrawRequestActivity)
        binding!!.rvMyRequest.setHasFixedSize(true)
        binding!!.rvMyRequest.layoutManager = linearLayoutManager
        binding!!.rvMyRequest.itemAnimator = DefaultItemAnimator()
        adapter!!.setLoadMoreListener(object : MyWithdrawRequestListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posted to the RecyclerView's queue rather than changing the list inside the
                // adapter's callback.
                binding!!.rvMyRequest.post {
                    // Example: with totalCount 25 and 20 rows, this loads page 3; with 25 rows,
                    // nothing happens.
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                }
            }
        })
        binding!!.rvMyRequest.adapter = adapter
        adapter!!.setListener(this@MyWithdrawRequestActivity)
    }

    private fun loadMore() {
        // Incremented before the request is built, so getRequestListRequest sends the new page
        // number.
        page++
        // Placeholder row shown while the next page is loading
        val userMediaModel = MyWithdrawRequestModel()
        userMediaModel.loader = "loading"
        arrayList.add(userMediaModel)
        getRequestListRequest()
        // The placeholder sits at the last index, arrayList.size - 1.
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    /**
     * Item clicks are received here but trigger no action.
     */
    override fun itemClicked(model: MyWithdrawRequestModel, position: Int) {
    }
}
