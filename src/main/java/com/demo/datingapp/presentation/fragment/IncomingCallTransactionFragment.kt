/*
 * Shows a paged list of incoming-call transactions. View setup registers the response observer,
 * builds the RecyclerView with its load-more listener, and then posts the first page request
 * through BaseViewModel. Each success response tagged as this list request is parsed with Gson
 * into models. Those models fill or extend arrayList, which is handed to the adapter and refreshed
 * through notify calls. When the adapter calls onLoadMore, a placeholder row whose loader is
 * "loading" is appended and the next page is requested. The following response removes that row.
 * The shared page counter picks the request and decides whether the list is cleared and the
 * empty-state layout updated.
 */
package com.demo.datingapp.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentIncomingCallTransactionBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.IncomingCallTransactionListAdapter
import com.demo.datingapp.presentation.model.IncomingCallTransactionModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class IncomingCallTransactionFragment : Hilt_IncomingCallTransactionFragment(R.layout.fragment_incoming_call_transaction) {

    lateinit var binding: FragmentIncomingCallTransactionBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    /**
     * Holds the listCount from the latest successful response. Load-more only fires while the list
     * holds fewer rows than this: with listCount 25 and 20 rows loaded, one more page is
     * requested, and at 25 rows none.
     */
    var totalCount = 0

    var arrayList = ArrayList<IncomingCallTransactionModel>()

    var adapter: IncomingCallTransactionListAdapter? = null

    private val viewModel: BaseViewModel by viewModels()
    val gson = GsonBuilder()
            .setDateFormat("MMM dd, yyyy hh:mm:ss a")
            .create()
    /**
     * One-based page number sent as the "page" parameter. loadMore advances it, and a failed later
     * page steps it back.
     */
    var page = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentIncomingCallTransactionBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        handleApiResponse()
        initializeRecyclerView()
        // The adapter is built before the first request because the response handler dereferences
        // it with !!.
        getTransactionListRequest()
    }

    private fun getTransactionListRequest() {
        // Only the first page shows the full-screen progress bar; later pages show the loader row
        // that loadMore appended.
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }

        val mapParams = HashMap<String, String>()
        mapParams["page"] = page.toString()

        // The observer below handles only responses whose requestTag equals this tag.
        viewModel.postDataApiCall("https://dating.example/api/transaction/incoming-call-list",
            mapParams, "GEL_INCOMING_CALL_TRANSACTION_LIST")
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE

                        // Responses with any other tag still hide the progress bar but are
                        // otherwise ignored.
                        val requestTag = response.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in " + requestTag + " : " + response.value)

                        if (requestTag == "GEL_INCOMING_CALL_TRANSACTION_LIST") {
                            val status = response.value.get("status").asString

                            if (status.equals("success", ignoreCase = true)) {
                                val jsonObjectData = response.value.get("data").asJsonObject
                                totalCount = jsonObjectData.get("listCount").asInt
                                // A listCount of 0 skips parsing and leaves arrayList as it was,
                                // so page 1 then shows the empty state only if nothing is held.
                                if (totalCount > 0) {
                                    val jsonArray = jsonObjectData.get("list").asJsonArray
                                    val temp = gson.fromJson<List<IncomingCallTransactionModel>>(
                                        jsonArray, object :
                                            TypeToken<List<IncomingCallTransactionModel>?>() {}.type
                                    )

                                    // A first page replaces any rows kept from earlier loads.
                                    if (page == 1) arrayList.clear()

                                    // On a later page the last row is the loader placeholder from
                                    // loadMore, so it is dropped before the new items are
                                    // appended. For example, 10 rows plus the loader (11) becomes
                                    // 10, then 20 after a 10-item page.
                                    if (temp.size > 0 && arrayList.size > 0) {
                                        arrayList.removeAt(arrayList.size - 1)
                                        arrayList.addAll(temp)
                                        adapter!!.notifyDataChanged()
                                    }

                                    // Reached on page 1 after the clear, so the first page fills
                                    // the empty list. A later page never gets here because its
                                    // loader row keeps the list non-empty.
                                    if (arrayList.size == 0) {
                                        arrayList.addAll(temp)
                                        adapter!!.notifyDataChanged()
                                        AppDebugLog.print("list size : " + arrayList.size)
                                    }

                                    // An empty later page means the server has nothing more, so
                                    // load-more is switched off and the loader row removed.
                                    if (temp.size == 0 && arrayList.size > 0) {
                                        adapter!!.setMoreDataAvailable(false)

                                        arrayList.removeAt(arrayList.size - 1)
                                        adapter!!.notifyDataChanged()
                                    }
                                }

                                // The empty-state layout is only re-evaluated for the first page.
                                if (page == 1) setVisibilityNoRecordsFound()

                            } else {
                                // A non-success status on a later page drops its pending loader
                                // row before the empty-state check.
                                if (page > 1) removeLoaderRow()
                                setVisibilityNoRecordsFound()
                            }//end else
                        }//end if
                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE

                    // A failed later page drops its loader row and steps page back. Load-more stays paused, so a
                    // failing page is not requested over and over.
                    if (page > 1) {
                        removeLoaderRow()
                        page--
                    }

                    if (response.isNetworkError) {
                        mergeProgressbarBinding.progressbar
                            .snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        mergeProgressbarBinding.progressbar
                            .snackbar("Something went wrong, Please try again later!!")
                    }
                }
            }
        })

    }

    private fun removeLoaderRow() {
        // Removes the last row only when it is the loader placeholder, so a real transaction row
        // is never dropped. notifyItemRemoved gets the new size, which equals the index of the
        // removed row.
        if (arrayList.size > 0 && arrayList[arrayList.size - 1].loader == "loading") {
            arrayList.removeAt(arrayList.size - 1)
            adapter!!.notifyItemRemoved(arrayList.size)
        }
    }

    fun setVisibilityNoRecordsFound() {
        if (arrayList!!.size == 0) {
            binding.layoutNoRecordFound.visibility = View.VISIBLE
        } else {
            binding.layoutNoRecordFound.visibility = View.GONE
        }
    }

    //Pagination Handle
    private fun initializeRecyclerView() {
        adapter = IncomingCallTransactionListAdapter(requireContext(), arrayList)
        val mLayoutManager = LinearLayoutManager(requireContext())
        binding.rvIncomingCallTransaction.setHasFixedSize(true)
        binding.rvIncomingCallTransaction.setLayoutManager(mLayoutManager)
        binding.rvIncomingCallTransaction.setItemAnimator(DefaultItemAnimator())

        adapter!!.setLoadMoreListener(object : IncomingCallTransactionListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting defers the check and the insert notification in loadMore until after
                // RecyclerView's current layout or scroll pass, where notifying the adapter is not
                // allowed.
                binding.rvIncomingCallTransaction.post(Runnable {
                    // load the next page only while the server reports more items
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                })
            }
        })
        binding.rvIncomingCallTransaction.setAdapter(adapter)
    }

    private fun loadMore() {
        // The page is advanced and the placeholder appended before the request is sent, so the
        // response handler sees the new page and finds the row to drop.
        page++
        val model = IncomingCallTransactionModel()
        model.loader = "loading"
        arrayList.add(model)
        getTransactionListRequest()
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }
}
