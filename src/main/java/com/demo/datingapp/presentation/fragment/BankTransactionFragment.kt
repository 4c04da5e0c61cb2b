/*
 * Loads a paged list of bank transactions through the shared view model and shows them in a
 * RecyclerView, adding one page each time the adapter asks for more. The page counter, the row
 * list handed to the adapter and the server's total count are shared between the request, the
 * response observer and the load-more listener. While a later page is loading, a placeholder row
 * with loader set to "loading" sits at the end of the list. The response handler removes that row
 * when the page arrives or the call fails. When the page comes back empty, the handler also turns
 * load-more off.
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
import com.demo.datingapp.databinding.FragmentBankTransactionBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.BankTransactionListAdapter
import com.demo.datingapp.presentation.model.BankTransactionModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The generated Hilt base class handles injection, and the layout id passed to it is inflated as
 * the view that init later binds.
 */
@AndroidEntryPoint(Fragment::class)
class BankTransactionFragment : Hilt_BankTransactionFragment(R.layout.fragment_bank_transaction) {

    lateinit var binding: FragmentBankTransactionBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private val viewModel: BaseViewModel by viewModels()

    /**
     * Gson uses this date pattern when it parses date fields in the list payload.
     */
    val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    /**
     * The page number starts at 1. loadMore raises it, and a failed later page lowers it again.
     */
    var page = 1
    var adapter: BankTransactionListAdapter? = null
    /**
     * This is the same list instance the adapter was built with, so each change here must be
     * followed by a notify call on the adapter.
     */
    var arrayList: ArrayList<BankTransactionModel> = arrayListOf()
    /**
     * This holds listCount from the last successful response and limits how far load-more goes.
     */
    var totalCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentBankTransactionBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        // The observer is attached and the adapter created before the first request, so the
        // adapter already exists when the response handler calls it.
        handleApiResponse()

        initializeRecyclerView()

        getBankTransactionListRequest()
    }

    private fun getBankTransactionListRequest() {
        // Only the first page shows the full-screen spinner, because later pages use the trailing
        // loader row instead.
        if (page == 1){
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        val requestModel = HashMap<String, String>()
        requestModel["page"] = page.toString()
        viewModel.postDataApiCall("https://dating.example/api/transaction/bank-transaction", requestModel, "GEL_BANK_TRANSACTION_LIST")
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(viewLifecycleOwner, { getResponse ->
            if (getResponse is Resource.Success) {
                lifecycleScope.launch {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // The shared response stream can carry other calls, and only this request tag
                    // is handled here.
                    val getRequestTag = getResponse.value["requestTag"].asString
                    AppDebugLog.print("getResponse in " + getRequestTag + " : " + getResponse.value)

                    if (getRequestTag == "GEL_BANK_TRANSACTION_LIST") {
                        if (getResponse.value.get("status").asString.equals("success", true)) {

                            val data = getResponse.value["data"].asJsonObject
                            // A listCount of 0 skips parsing, and on page 1 it leads to the
                            // empty-state layout.
                            totalCount = data["listCount"].asInt
                            if (totalCount > 0){
                                val list: List<BankTransactionModel> = gson.fromJson(data["list"].asJsonArray, object : TypeToken<List<BankTransactionModel?>?>() {}.type)

                                // Clearing on page 1 makes a reload replace the rows instead of
                                // appending to them.
                                if (page == 1){
                                    arrayList.clear()
                                }

                                // replace the trailing loading row with the next page
                                if (list.size > 0 && arrayList.size > 0){
                                    arrayList.removeAt(arrayList.size - 1)
                                    arrayList.addAll(list)
                                    adapter!!.notifyDataChanged()
                                }

                                // On page 1 the list is empty after the clear, so the rows are
                                // added directly. On later pages the branch above applies: for
                                // example, 10 rows plus the loader drop to 10, then 10 more rows
                                // make 20.
                                if (arrayList.size == 0) {
                                    arrayList.addAll(list)
                                    adapter!!.notifyDataChanged()
                                    AppDebugLog.print("list size : " + arrayList.size)
                                }

                                // A later page with no rows removes the loader and stops any
                                // further load-more calls.
                                if (list.size == 0 && arrayList.size > 0) {
                                    adapter!!.setMoreDataAvailable(false)
                                    arrayList.removeAt(arrayList.size - 1)
                                    adapter!!.notifyDataChanged()
                                }
                            }

                            // The empty state is only rechecked for the first page, so later pages
                            // never hide or show it.
                            if (page == 1){
                                setVisibilityNoRecordsFound()
                            }
                        } else {
                            setVisibilityNoRecordsFound()
                        }
                    }
                }
            } else if (getResponse is Resource.Failure) {
                mergeProgressbarBinding.progressbar.visibility = View.GONE
                // drop the trailing loading row and step the page back; load-more stays paused, so a failing
                // page is not requested over and over
                if (page > 1 && arrayList.isNotEmpty() && arrayList[arrayList.size - 1].loader == "loading") {
                    arrayList.removeAt(arrayList.size - 1)
                    // After the removal, size equals the index the loader row had.
                    adapter!!.notifyItemRemoved(arrayList.size)
                    page--
                }
                if (getResponse.isNetworkError) {
                    mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                } else {
                    mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                }
            }
        })
    }

    /**
     * The empty-state layout is visible only when no rows remain.
     */
    fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) {
            binding.layoutNoRecordFound.visibility = View.VISIBLE
        } else {
            binding.layoutNoRecordFound.visibility = View.GONE
        }
    }

    private fun initializeRecyclerView() {
        adapter = BankTransactionListAdapter(requireContext(), arrayList)
        val manager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext())
        binding.rvBankTransaction.setHasFixedSize(true)
        binding.rvBankTransaction.layoutManager = manager
        binding.rvBankTransaction.itemAnimator = DefaultItemAnimator()

        adapter!!.setLoadMoreListener(object : BankTransactionListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting defers the list change so the adapter is not notified while RecyclerView
                // is in a scroll or layout pass.
                binding.rvBankTransaction.post {
                    // With totalCount 25, 20 loaded rows trigger one more page, but 25 rows stop
                    // further loading.
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                }
            }
        })
        binding.rvBankTransaction.adapter = adapter
    }

    private fun loadMore() {
        page++
        // placeholder row shown as a loading indicator until the next page arrives
        arrayList.add(BankTransactionModel().apply {
            loader = "loading"
        })
        getBankTransactionListRequest()
        // The loader row is appended at the end, so its index is size minus one.
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

}
