/*
 * Shows a paged list of admin bonus transactions loaded from a POST endpoint. init binds the
 * views, registers the response observer, builds the RecyclerView and then requests page 1. Each
 * success response is routed by its request tag, parsed with Gson and merged into arrayList, the
 * list instance the adapter also holds. A model whose loader is "loading" sits at the end of the
 * list while a later page is in flight. Scrolling calls loadMore through the adapter's listener,
 * which bumps page and appends that row, and a failed later page rolls both back.
 */
package com.demo.datingapp.presentation.fragment

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentAdminBonusTransactionBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.AdminBonusTransactionListAdapter
import com.demo.datingapp.presentation.model.AdminBonusTransactionModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class AdminBonusTransactionFragment :
    Hilt_AdminBonusTransactionFragment(R.layout.fragment_admin_bonus_transaction) {
    lateinit var binding: FragmentAdminBonusTransactionBinding
    /**
     * Holds listCount from the last success response; onLoadMore asks for more only while
     * arrayList.size is below it, and a loading row counts toward that size.
     */
    var totalCount = 0
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private var adapter: AdminBonusTransactionListAdapter? = null
    /**
     * The adapter is given this same instance, so it is changed in place and then notified, never
     * replaced.
     */
    var arrayList = ArrayList<AdminBonusTransactionModel>()
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Date fields in the parsed models, if any, are read with this pattern.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    /**
     * The 1-based page number sent as "page"; loadMore raises it and a failed later page lowers it
     * again.
     */
    var page: Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)

    }

    private fun init(view: View) {
        binding = FragmentAdminBonusTransactionBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        // The observer is attached before the first request goes out.
        handleApiResponse()
        initializeRecyclerView()
        getAdminBonusTransactionListRequest()
    }


    private fun getAdminBonusTransactionListRequest() {
        // Only page 1 shows the progress bar; later pages show the loading row instead.
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        val map = HashMap<String, String>()
        map["page"] = page.toString()

        // The tag returns as requestTag in the response JSON and picks the branch in
        // handleApiResponse.
        viewModel.postDataApiCall(
            "https://api.example/api/transaction/get-credit-coin-admin", map, "GEL_ADMIN_BONUS_TRANSACTION_LIST"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val requestTag = it.value["requestTag"].asString
                        AppDebugLog.print("getResponse in " + requestTag + " : " + it.value)
                        when (requestTag) {
                            "GEL_ADMIN_BONUS_TRANSACTION_LIST" -> {
                                val status = it.value["status"].asString
                                if (status.equals("success", ignoreCase = true)) {
                                    val dataObj: JsonObject = it.value["data"].asJsonObject

                                    totalCount = dataObj["listCount"].asInt
                                    // When listCount is 0 nothing is merged, and even on page 1
                                    // arrayList is not cleared.
                                    if (totalCount > 0) {
                                        val array = dataObj["list"].asJsonArray
                                        val list: List<AdminBonusTransactionModel> = gson.fromJson(array,
                                            object : TypeToken<List<AdminBonusTransactionModel?>?>() {}.type)
                                        if (page == 1) {
                                            arrayList.clear()
                                        }
                                        // A page arrived while a loading row sits at the end: swap
                                        // that row for the new items, e.g. 10 rows plus the
                                        // loading row, then 10 new rows, gives 20.
                                        if (list.size > 0 && arrayList.size > 0 && arrayList[arrayList.size - 1].loader == "loading") {
                                            arrayList.removeAt(arrayList.size - 1)
                                            arrayList.addAll(list)
                                            adapter!!.notifyDataChanged()
                                        }
                                        // On page 1, after the clear, the parsed list becomes the
                                        // whole content.
                                        if (arrayList.size == 0) {
                                            arrayList.addAll(list)
                                            adapter!!.notifyDataChanged()
                                            AppDebugLog.print("list size : " + arrayList.size)
                                        }
                                        // An empty page while rows exist stops further loading and
                                        // removes the last item, which is the loading row.
                                        if (list.size == 0 && arrayList.size > 0) {
                                            adapter!!.setMoreDataAvailable(false)
                                            arrayList.removeAt(arrayList.size - 1)
                                            adapter!!.notifyDataChanged()
                                        }
                                    }
                                    // The empty state is rechecked only for page 1.
                                    if (page == 1) {
                                        setVisibilityNoRecordsFound()
                                    }
                                } else {
                                    setVisibilityNoRecordsFound()
                                }
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // A later page failed: drop its loading row and step page back, so the next
                    // load asks for the same page.
                    if (page > 1 && arrayList.size > 0 && arrayList[arrayList.size - 1].loader == "loading") {
                        arrayList.removeAt(arrayList.size - 1)
                        page--
                        adapter!!.notifyItemRemoved(arrayList.size)
                    }
                    // isNetworkError chooses between the no-connection text and the generic
                    // message.
                    if (it.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                }
            }
        }
    }

    /**
     * The no-records layout is visible exactly when arrayList is empty.
     */
    fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) {
            binding.layoutNoRecordFound.visibility = View.VISIBLE
        } else {
            binding.layoutNoRecordFound.visibility = View.GONE
        }
    }

    private fun initializeRecyclerView() {
        adapter = AdminBonusTransactionListAdapter(requireContext(), arrayList)
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext())
        binding.rvAdminBonusTransaction.setHasFixedSize(true)
        binding.rvAdminBonusTransaction.layoutManager = mLayoutManager
        binding.rvAdminBonusTransaction.itemAnimator = DefaultItemAnimator()
        adapter!!.setLoadMoreListener(object : AdminBonusTransactionListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting runs loadMore after the current RecyclerView pass, since the adapter
                // should not be notified of changes inside a scroll or layout callback.
                binding.rvAdminBonusTransaction.post {
                    // With totalCount 25, 20 rows start a load, while 25 rows start none.
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                }
            }
        })
        binding.rvAdminBonusTransaction.adapter = adapter
    }

    private fun loadMore() {
        // The response arrives later through LiveData, so the loading row is added and its insert
        // is notified before that response is handled.
        page++
        val model = AdminBonusTransactionModel()
        model.loader = "loading"
        arrayList.add(model)
        getAdminBonusTransactionListRequest()
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }
}
