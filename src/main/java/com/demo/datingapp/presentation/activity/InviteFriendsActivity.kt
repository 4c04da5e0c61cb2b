/*
 * Shows the user's incoming friend requests as a paged list and lets them accept or reject each
 * one. onCreate binds the views, then init registers the response observer, sets up the
 * RecyclerView and requests page 1. List loads and accept/reject calls both go through
 * viewModel.postDataApiCall and come back on the single postApiResponse stream, where a requestTag
 * string picks the branch. arrayList is shared with the adapter, and a later page is fetched
 * behind a placeholder "loading" row that the next response or failure removes. page, totalCount
 * and postionForAcceptReject carry state from a request to its response.
 */
package com.demo.datingapp.presentation.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityInviteFriendsBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.FriendRequestListAdapter
import com.demo.datingapp.presentation.model.FriendRequestModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class InviteFriendsActivity : Hilt_InviteFriendsActivity(), FriendRequestListAdapter.ItemListener {
    lateinit var binding: ActivityInviteFriendsBinding
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    internal lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private val viewModel: BaseViewModel by viewModels()
    internal lateinit var adapter: FriendRequestListAdapter
    /**
     * Parses list items into FriendRequestModel, so date fields in the JSON must match this
     * pattern.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    internal var arrayList: ArrayList<FriendRequestModel> = ArrayList()
    /**
     * Starts at 1, goes up in loadMore before each request, and goes back down when a loader page
     * fails.
     */
    internal var page = 1
    /**
     * Overwritten from listCount on every successful list response, and used by onLoadMore to
     * decide whether more rows exist.
     */
    internal var totalCount = 0
    /**
     * Index of the row to drop when an accept/reject succeeds; set when a dialog opens, so the
     * last dialog opened decides it.
     */
    var postionForAcceptReject = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteFriendsBinding.inflate(layoutInflater)
        // Both merged bindings bind to binding.root, so their views are looked up inside the
        // activity layout rather than inflated separately.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        mergeToolbarBinding.lblScreenTitle.text = "Friend Requests"
        mergeToolbarBinding.btnBack.setOnClickListener {
            finish()
        }
        // The observer is registered before the first request goes out.
        handleApiResponse()
        initializeRecyclerView()
        getFriendRequestListRequest()
    }

    private fun getFriendRequestListRequest() {
        // Only page 1 shows the full-screen progress bar; later pages show the loader row instead.
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        val hashmap = HashMap<String, String>()
        hashmap["page"] = page.toString() + ""
        viewModel.postDataApiCall(
            "https://dating.example/api/friend-request/list",
            hashmap,
            "GET_FRIEND_REQUEST_LIST"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> lifecycleScope.launch {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Tells which of the two calls this response answers.
                    val requestTag = it.value.get("requestTag").asString
                    AppDebugLog.print("getResponse in $requestTag : " + it.value)

                    if (requestTag == "GET_FRIEND_REQUEST_LIST") {
                        if (it.value.get("status").asString.equals("success", true)) {
                            val data = it.value.get("data").asJsonObject
                            totalCount = data.get("listCount").asInt
                            if (totalCount > 0) {
                                val list = data.get("list").asJsonArray
                                val list1 = gson.fromJson<List<FriendRequestModel>>(
                                    list, object : TypeToken<List<FriendRequestModel>>() {}.type
                                )
                                // A page-1 response replaces the list instead of appending a
                                // second copy.
                                if (page == 1) arrayList.clear()
                                // Replace the trailing loader item with the next page
                                if (list1.size > 0 && arrayList.size > 0) {
                                    arrayList.removeAt(arrayList.size - 1)
                                    arrayList.addAll(list1)
                                    adapter.notifyDataChanged()
                                }
                                // Only reached when the list was empty before this response, which
                                // happens for page 1 after the clear.
                                if (arrayList.size == 0) {
                                    arrayList.addAll(list1)
                                    adapter.notifyDataChanged()
                                    AppDebugLog.print("list size : " + arrayList.size)
                                }
                                // An empty later page means the end: load-more is switched off and
                                // the trailing loader row is dropped.
                                if (list1.size == 0 && arrayList.size > 0) {
                                    adapter.setMoreDataAvailable(false)
                                    arrayList.removeAt(arrayList.size - 1)
                                    adapter.notifyDataChanged()
                                }
                            }
                            // The empty-state view reflects whatever arrayList now holds, so later
                            // pages never toggle it.
                            if (page == 1) {
                                setVisibilityNoRecordsFound()
                            }
                        } else {
                            // A non-success status shows the empty state only if no rows are
                            // already loaded.
                            setVisibilityNoRecordsFound()
                        }
                    } else if (requestTag == "ACCEPT_REJECT_FRIEND_REQUEST") {
                        if (it.value.get("status").asString.equals("success", true)) {
                            // Uses the position saved when the dialog was opened, not a lookup by
                            // id.
                            arrayList.removeAt(postionForAcceptReject)
                            adapter.notifyDataChanged()
                            setVisibilityNoRecordsFound()
                        }
                    }
                }

                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // A failed later page drops its loader row and steps page back. Load-more stays
                    // paused, so a failing page is not requested over and over.
                    if (arrayList.isNotEmpty() && arrayList[arrayList.size - 1].loader == "loading") {
                        arrayList.removeAt(arrayList.size - 1)
                        page--
                        adapter.notifyItemRemoved(arrayList.size)
                    }
                    // A network error shows the connectivity message; any other failure shows a
                    // generic one.
                    if (it.isNetworkError)
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    else
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                }
            }
        }
    }

    /**
     * Shows the empty-state layout exactly when arrayList has no rows.
     */
    internal fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0)
            binding.layoutNoRecordFound.visibility = View.VISIBLE
        else binding.layoutNoRecordFound.visibility = View.GONE
    }

    private fun initializeRecyclerView() {
        // The adapter holds this same arrayList, so each change here must be followed by a notify
        // call for it to appear.
        adapter = FriendRequestListAdapter(this, arrayList)
        val layoutManager = LinearLayoutManager(this)
        binding.rvFriendRequests.setHasFixedSize(true)
        binding.rvFriendRequests.layoutManager = layoutManager
        binding.rvFriendRequests.itemAnimator = DefaultItemAnimator()
        adapter.setLoadMoreListener(object : FriendRequestListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting defers the insert until the RecyclerView is out of its scroll or layout
                // pass, during which adapter changes are not allowed.
                binding.rvFriendRequests.post {
                    // Further pages are fetched only while fewer rows are held than the server's
                    // listCount.
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                }
            }
        })
        binding.rvFriendRequests.adapter = adapter
        adapter.setListener(this)
    }

    private fun loadMore() {
        // The order is: bump page, append the loader row, send the request, then notify the
        // insert, so that the response finds the loader as the last row.
        page += 1
        val item = FriendRequestModel()
        item.setLoader("loading")
        arrayList.add(item)
        getFriendRequestListRequest()
        adapter.notifyItemInserted(arrayList.size - 1)
    }

    override fun itemAcceptClicked(model: FriendRequestModel, position: Int) {
        // Saved before the dialog shows, so a later response removes this row.
        postionForAcceptReject = position
        val alertDialogBuilder = AlertDialog.Builder(
            this
        )
        val view =
            LayoutInflater.from(this).inflate(
                R.layout.dialog_accept_friend_request_full_screen,
                null
            )
        alertDialogBuilder.setView(view)
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        val btnSendRequest: Button = view.findViewById(R.id.btnSend1)
        val btnCancel: Button = view.findViewById(R.id.btnCancel1)
        btnSendRequest.setOnClickListener {
            // Stays visible until either response branch hides it.
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
            val hashmap = HashMap<String, String>()
            // Throws if the model has no id.
            hashmap["id"] = model.getId()!!
            // Status "1" is sent from the accept path and "2" from the reject path; the endpoint
            // and tag are otherwise the same.
            hashmap["status"] = "1"
            viewModel.postDataApiCall(
                "https://dating.example/api/friend-request/accept-reject",
                hashmap,
                "ACCEPT_REJECT_FRIEND_REQUEST"
            )
            alertDialog.dismiss()
        }
        btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Same flow as itemAcceptClicked, but with the reject layout and status "2".
     */
    override fun itemRejectClicked(model: FriendRequestModel, position: Int) {
        postionForAcceptReject = position
        val alertDialogBuilder = AlertDialog.Builder(
            this
        )
        val view =
            LayoutInflater.from(this).inflate(
                R.layout.dialog_reject_friend_request_full_screen,
                null
            )
        alertDialogBuilder.setView(view)
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        val btnSendRequest: Button = view.findViewById(R.id.btnSend1)
        val btnCancel: Button = view.findViewById(R.id.btnCancel1)
        btnSendRequest.setOnClickListener {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
            val hashmap = HashMap<String, String>()
            hashmap["id"] = model.getId()!!
            hashmap["status"] = "2"
            viewModel.postDataApiCall(
                "https://dating.example/api/friend-request/accept-reject",
                hashmap,
                "ACCEPT_REJECT_FRIEND_REQUEST"
            )
            alertDialog.dismiss()
        }
        btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Profile taps have no effect on this screen.
     */
    override fun itemViewProfileClicked(model: FriendRequestModel, position: Int) {
    }
}
