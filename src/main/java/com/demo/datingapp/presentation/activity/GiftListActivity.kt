/*
 * Shows a paged three-column grid of gifts and lets the user send one to another member, whose id
 * arrives in the launching intent. Both the list fetch and the send go through the shared view
 * model's postDataApiCall with a request tag, and the one observer set up in handleApiResponse
 * routes each response by the "requestTag" field it carries. init registers that observer before
 * it sends the first page request. Paging state lives in page, totalCount and arrayList; while a
 * later page is loading, a placeholder item whose loader is "loading" sits at the end of the list.
 */
package com.demo.datingapp.presentation.activity

import androidx.appcompat.app.AppCompatActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityGiftListBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.GiftsListAdapter
import com.demo.datingapp.presentation.dialog.GiftSendSuccessFullScreenDialog
import com.demo.datingapp.presentation.model.GiftsModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.HashMap

@AndroidEntryPoint(AppCompatActivity::class)
class GiftListActivity : Hilt_GiftListActivity(), GiftsListAdapter.ItemListener {
    /**
     * The toolbar and progress bindings are both bound on the activity's root view, so their views
     * come from the same inflated layout.
     */
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    /**
     * One view model carries both the gift-list and send-gift calls, so responses for both arrive
     * on the same postApiResponse stream.
     */
    private val viewModel by viewModels<BaseViewModel>()
    var binding: ActivityGiftListBinding? = null
    private var otherMemberId: String = ""
    lateinit var adapter: GiftsListAdapter
    /**
     * Page numbers start at 1. loadMore increments this, and removeLoaderRow decrements it when a
     * page request fails, so the next scroll asks for that same page again.
     */
    var page = 1
    /**
     * The server's listCount. The load-more listener compares it with arrayList.size to decide
     * whether another page exists.
     */
    var totalCount = 0
    /**
     * This same list is handed to the adapter in initializeRecyclerView, and each change to it
     * here is followed by a notify call on the adapter.
     */
    var arrayList = ArrayList<GiftsModel>()
    val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftListBinding.inflate(layoutInflater)
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        // A missing extra becomes the literal string "null", because toString on a null String?
        // returns that text.
        otherMemberId = intent.getStringExtra("other_member_id").toString()
        mergeToolbarBinding.lblScreenTitle.text = "Send Gift"
        mergeToolbarBinding.btnBack.setOnClickListener {
            finish()
        }
        handleApiResponse()
        initializeRecyclerView()
        getGiftListRequest()
    }

    private fun getGiftListRequest() {
        // The full-screen spinner is shown only for the first page; later pages show the loader
        // row instead.
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        var paarams = HashMap<String, String>()
        paarams["page"] = page.toString()
        viewModel.postDataApiCall("https://backend.example/api/gift/get-list", paarams, "GET_GIFT_LIST")
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this) { it ->
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        // Every response echoes the tag it was sent with, which tells a list page
                        // apart from a send result.
                        var tag = it.value["requestTag"].asString
                        AppDebugLog.print("getResponse in $tag : " + it.value)
                        if (tag == "GET_GIFT_LIST") {
                            if (it.value["status"].asString.equals("success", ignoreCase = true)) {
                                var data = it.value["data"].asJsonObject
                                totalCount = data["listCount"].asInt
                                if (totalCount > 0) {
                                    var list = data["list"].asJsonArray
                                    val type = object : TypeToken<List<GiftsModel>>() {}.type
                                    var list_1: List<GiftsModel> = gson.fromJson(list, type)

                                    if (page == 1) {
                                        arrayList.clear()
                                    }
                                    // These checks must run in this order. For page 2, the list
                                    // might hold 30 items plus the loader (31). The loader is
                                    // removed (30), and then 30 new items are added (60). Because
                                    // arrayList is then non-empty, the next block skips and the
                                    // page is not added twice. On page 1 the list was just
                                    // cleared, so only the next block runs.
                                    if (list_1.size > 0 && arrayList.size > 0) {
                                        arrayList.removeAt(arrayList.size - 1)
                                        arrayList.addAll(list_1)
                                        adapter.notifyDataChanged()
                                    }

                                    if (arrayList.size == 0) {
                                        arrayList.addAll(list_1)
                                        adapter.notifyDataChanged()
                                        AppDebugLog.print("list size : ${arrayList.size}")
                                    }
                                    // An empty later page removes the trailing loader and tells
                                    // the adapter to stop asking for more.
                                    if (list_1.size == 0 && arrayList.size > 0) {
                                        adapter.setMoreDataAvailable(false)
                                        arrayList.removeAt(arrayList.size - 1)
                                        adapter.notifyDataChanged()
                                        //No more data available, remove progress view
                                    }
                                }
                                // Only a first-page response decides whether the "no gifts" layout
                                // shows.
                                if (page == 1) {
                                    setVisibilityNoRecordsFound()
                                }
                            } else {
                                // A non-success status also drops a pending loader row, which
                                // rolls page back by one.
                                removeLoaderRow()
                                setVisibilityNoRecordsFound()
                            }
                        } else if (tag == "SEND_GIFT") {
                            if (it.value["status"].asString.equals("success", ignoreCase = true)) {
                                // A successful send opens the full-screen success dialog;
                                // otherwise the server's message is shown in a snackbar.
                                GiftSendSuccessFullScreenDialog().show(
                                    supportFragmentManager, "DIALOG_GIFT_SUCCESS"
                                )
                            } else {
                                mergeProgressbarBinding.progressbar.snackbar(it.value["message"].asString)
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    // A failure can belong to either request, so the spinner is hidden and any
                    // loader row is removed in both cases.
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    removeLoaderRow()
                    if (it.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                }
            }
        }
    }

    private fun removeLoaderRow() {
        // Only the placeholder added by loadMore has loader set to "loading". After the removal,
        // arrayList.size equals the removed item's old index, which is the index that
        // notifyItemRemoved receives.
        if (arrayList.isNotEmpty() && arrayList[arrayList.size - 1].loader == "loading") {
            arrayList.removeAt(arrayList.size - 1)
            page--
            adapter.notifyItemRemoved(arrayList.size)
        }
    }

    internal fun setVisibilityNoRecordsFound() {
        // The empty state depends only on whether the list holds any items at all.
        if (arrayList.size == 0) {
            binding!!.layoutNoGiftFound.visibility = View.VISIBLE
        } else {
            binding!!.layoutNoGiftFound.visibility = View.GONE
        }
    }

    private fun initializeRecyclerView() {
        adapter = GiftsListAdapter(this@GiftListActivity, arrayList)
        var gridLayoutManager: RecyclerView.LayoutManager
        gridLayoutManager = GridLayoutManager(this@GiftListActivity, 3)

        binding!!.rvGifts.setHasFixedSize(true)
        binding!!.rvGifts.layoutManager = gridLayoutManager
        binding!!.rvGifts.itemAnimator = DefaultItemAnimator()
        adapter.setLoadMoreListener(object : GiftsListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting runs the check after the current callback returns, so the list is not
                // changed while the RecyclerView may be scrolling or laying out. For example, 30
                // items with a totalCount of 45 load another page, while 45 items stop paging.
                binding!!.rvGifts.post(Runnable {
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                })
            }
        })
        binding!!.rvGifts.adapter = adapter
        adapter.setListener(this@GiftListActivity)
    }

    private fun loadMore() {
        // The page number is advanced before the request reads it. The loader row is appended
        // while the request runs asynchronously, and the observer later replaces or removes it.
        page++
        val model = GiftsModel()
        model.loader = "loading"
        arrayList.add(model)
        getGiftListRequest()
        adapter.notifyItemInserted(arrayList.size - 1)
    }

    /**
     * Tapping a gift opens a confirmation dialog; the gift is sent only from its send button.
     */
    override fun itemClicked(model: GiftsModel, position: Int) {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val promptsView = inflater.inflate(R.layout.dialog_send_gift_full_screen, null)
        builder.setView(promptsView)

        val dialog = builder.create()

        // Set the dialog elements and their listeners
        val sendButton = promptsView.findViewById<Button>(R.id.btnSend1)
        val cancelButton = promptsView.findViewById<Button>(R.id.btnCancel1)

        sendButton.setOnClickListener { view ->
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
            var params = HashMap<String, String>()
            // The request pairs the tapped gift's id with the receiving member id taken from the
            // intent.
            params["id"] = model.id!!
            params["receiver_member_id"] = otherMemberId
            viewModel.postDataApiCall("https://backend.example/api/gift/send", params, "SEND_GIFT")
            // The dialog closes right away, and the outcome arrives later through the observer
            // under the SEND_GIFT tag.
            dialog.dismiss()
        }

        cancelButton.setOnClickListener {
            // Close the dialog
            dialog.dismiss()
        }

        // Show the dialog
        dialog.show()
    }
}
