/*
 * Shows the user's gift transactions in a paged RecyclerView, fetching one page at a time through
 * the shared BaseViewModel. The first request runs when the view is created. Each later page is
 * asked for when the adapter's load-more callback fires and fewer rows are held than the server's
 * listCount. While a page is loading, a placeholder loader row sits at the end of arrayList. The
 * response observer removes that row, appends the parsed page and tells the adapter, and a failure
 * rolls page back.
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
import com.demo.datingapp.databinding.FragmentGiftTransactionBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.GiftTransactionListAdapter
import com.demo.datingapp.presentation.model.GiftTransactionModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The annotation names Fragment as the Hilt base; the layout id passed to the Hilt_ superclass is
 * what onViewCreated binds, and viewModels() gets an injected BaseViewModel through it.
 */
@AndroidEntryPoint(Fragment::class)
class GiftTransactionFragment : Hilt_GiftTransactionFragment(R.layout.fragment_gift_transaction), GiftTransactionListAdapter.ItemListener {
    lateinit var binding: FragmentGiftTransactionBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    var adapter: GiftTransactionListAdapter? = null
    var totalCount = 0
    var arrayList = ArrayList<GiftTransactionModel>()
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Any Date fields of GiftTransactionModel are parsed from strings in this pattern when a page
     * is deserialized.
     */
    val gson = GsonBuilder()
        .setDateFormat("MMM dd, yyyy hh:mm:ss a")
        .create()
    /**
     * Page number of the most recent request; loadMore raises it before asking and a failed later
     * page lowers it again.
     */
    var page = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentGiftTransactionBinding.bind(view)
        // The progress bar views are part of the same root, so they bind from the fragment's root
        // view.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        // The observer and the adapter must be in place before the first request, because the
        // response handler dereferences adapter with !!.
        this.handleApiResponse()
        this.initializeRecyclerView()
        getTransactionListRequest()
    }

    private fun getTransactionListRequest() {
        // Only the first page shows the full-screen spinner; later pages show the loader row that
        // loadMore appends.
        if (page == 1)
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        val listRequest = HashMap<String, String>().apply {
            this["page"] = page.toString()

        }
        viewModel.postDataApiCall(
            "https://service.example/api/transaction/gift-list",
            listRequest, "GEL_GIFT_TRANSACTION_LIST"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(viewLifecycleOwner, { response: Resource<JsonObject> ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE

                        // postApiResponse can carry responses for other calls, so only the tag
                        // sent by getTransactionListRequest is handled here.
                        val requestTAG = response.value["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTAG : ${response.value}")
                        if (requestTAG == "GEL_GIFT_TRANSACTION_LIST") {
                            val statusCode = response.value["status"].asString

                            if (statusCode.equals("success", ignoreCase = true)) {
                                val dataObj = response.value["data"].asJsonObject
                                // totalCount is the server's total, not this page's size;
                                // onLoadMore compares it with arrayList.size to decide whether to
                                // page again.
                                totalCount = dataObj["listCount"].asInt
                                if (totalCount > 0) {
                                    val jsonArr = dataObj["list"].asJsonArray


                                    val tempArrayList: List<GiftTransactionModel> = gson.fromJson(
                                        jsonArr!!, object :
                                            TypeToken<List<GiftTransactionModel>>() {

                                        }.type
                                    )

                                    if (page == 1) {
                                        arrayList.clear()
                                    }

                                    // On a later page the last row is the loader placeholder, so
                                    // it is dropped before the new rows are appended; e.g. 10 rows
                                    // plus the loader, then a page of 10, gives 20 rows.
                                    if (tempArrayList.size > 0 && arrayList.size > 0) {
                                        arrayList.removeAt(arrayList.size - 1)
                                        arrayList.addAll(tempArrayList)
                                        adapter!!.notifyDataChanged()
                                    }

                                    // On a first page, or after the clear above, the list is empty
                                    // and the page's rows are simply added.
                                    if (arrayList.size == 0) {
                                        arrayList.addAll(tempArrayList)
                                        adapter!!.notifyDataChanged()
                                        AppDebugLog.print("list size : ${arrayList.size}")
                                    }

                                    // An empty later page means there is nothing more to load, so
                                    // paging is turned off and the loader row is removed.
                                    if (tempArrayList.size == 0 && arrayList.size > 0) {
                                        adapter!!.setMoreDataAvailable(false)
                                        arrayList.removeAt(arrayList.size - 1)
                                        adapter!!.notifyDataChanged()
                                    }


                                }


                                // The empty-state view is only re-evaluated for the first page,
                                // from the current size of arrayList.
                                if (page == 1) {
                                    setVisibilityNoRecordsFound()
                                }
                            } else {
                                setVisibilityNoRecordsFound()
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    // Handle API error here..
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // A failed later page takes off its loader row and steps page back, so the
                    // next load-more asks for the same page again.
                    if (page > 1 && arrayList.size > 0) {
                        arrayList.removeAt(arrayList.size - 1)
                        page--
                        adapter!!.notifyItemRemoved(arrayList.size)
                    }
                    // Connection errors get the no-internet text and every other failure gets a
                    // generic message.
                    if (response.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }


                }
            }
        })

    }

    /**
     * The no-records layout shows only while arrayList holds no rows, loader row included.
     */
    fun setVisibilityNoRecordsFound(){
        if (arrayList.size == 0) {
            binding!!.layoutNoRecordFound.visibility = View.VISIBLE
        } else {
            binding!!.layoutNoRecordFound.visibility = View.GONE
        }
    }


    private fun initializeRecyclerView() {
        // Initialize the adapter
        adapter = GiftTransactionListAdapter(requireContext(), arrayList)
        val linearLayoutManager = LinearLayoutManager(requireContext())

        // RV scrolling mode and other configurations
        binding!!.rvGiftTransaction.setHasFixedSize(true)
        // Rows are stacked vertically by a LinearLayoutManager.
        binding!!.rvGiftTransaction.setLayoutManager(linearLayoutManager)
        binding!!.rvGiftTransaction.itemAnimator = DefaultItemAnimator()

        // Setting load more listener
        adapter!!.setLoadMoreListener(object : GiftTransactionListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting to the RecyclerView moves the size check and the adapter insert in
                // loadMore out of the adapter callback that triggered it.
                binding!!.rvGiftTransaction.post(kotlinx.coroutines.Runnable {
                    // Paging stops once the held rows reach the server total; e.g. listCount 25
                    // with 20 rows held starts the next page.
                    if (arrayList.size < totalCount) {
                        // Load more data here
                        loadMore()
                    }
                })
            }
        })

        binding!!.rvGiftTransaction.setAdapter(adapter)

        // Set item click listener
        adapter!!.setListener(this)
    }
    /**
     * page is raised before the request is built, so the request carries the new number. The
     * loader model is appended and announced at the last index, and the response handler later
     * removes it.
     */
    private fun loadMore() {
        // Add a loading indicator to the list
        page++
        val loaderPost = GiftTransactionModel()
        loaderPost.setLoader("loading")
        arrayList.add(loaderPost)
        getTransactionListRequest()
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    override fun itemClicked(model: GiftTransactionModel, position: Int) {

    }
}
