/*
 * Shows the member's friends in a three-column grid, loading them page by page through the shared
 * view model, and lets a long press unfriend someone. init binds the views, registers one observer
 * on the view model's response LiveData, builds the adapter over arrayList, and only then requests
 * page 1. Every response is routed by the "requestTag" field in its JSON. A list response merges a
 * page into arrayList, and an unfriend response removes the row saved in positionForAction. Paging
 * starts from the adapter's load-more callback, which appends a loader placeholder that the
 * success or failure branch later removes.
 */
package com.demo.datingapp.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentMyFriendsBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileActivity
import com.demo.datingapp.presentation.adapters.MyFriendsListAdapter
import com.demo.datingapp.presentation.model.MyFriendsModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.HashMap

@AndroidEntryPoint(Fragment::class)
class MyFriendsFragment : Hilt_MyFriendsFragment(R.layout.fragment_my_friends),
    MyFriendsListAdapter.ItemListener {
    /**
     * Holds "listCount" from the last successful list response; load-more only runs while
     * arrayList.size is below it.
     */
    var totalCount = 0
    lateinit var binding: FragmentMyFriendsBinding
    lateinit var session: SessionManager
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private val viewModel: BaseViewModel by viewModels()
    var adapter: MyFriendsListAdapter? = null
    /**
     * The same instance is passed to the adapter, and every change is made in place on it,
     * followed by an adapter notify call.
     */
    var arrayList: ArrayList<MyFriendsModel> = arrayListOf()
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    /**
     * A 1-based page number sent with each list request. loadMore raises it, and a failed
     * load-more lowers it again.
     */
    var page = 1
    /**
     * The adapter position of the long-pressed row, or -1 when none is pending; the unfriend
     * success branch uses it and then resets it.
     */
    private var positionForAction: Int = -1
    /**
     * Set while a load-more request is pending, so the failure branch knows to undo the page
     * increment and drop the placeholder.
     */
    private var loadingMore = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    /**
     * The observer and the adapter are set up before the first request because the response
     * handler dereferences adapter with !!.
     */
    private fun init(view: View) {
        binding = FragmentMyFriendsBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        session = SessionManager(requireActivity())
        handleApiResponse()
        initializeRecyclerView()
        // Resets paging so that a newly created view always starts again from page 1.
        page = 1
        loadingMore = false
        getMyFriendListRequest()
    }

    private fun getMyFriendListRequest() {
        // Only the first page shows the full-screen spinner; later pages show the placeholder row
        // instead.
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        viewModel.postDataApiCall("https://backend.example/api/get-friend-list", map, "GET_MY_FRIEND_LIST")

    }

    private fun handleApiResponse() {
        // One LiveData carries the responses to both calls, so the branches below tell them apart
        // by the echoed tag. Any other Resource state is ignored.
        viewModel.getPostApiResponse().observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val jsonObject = it.value as JsonObject
                        val requestTag: String = jsonObject["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : ${it.value}")
                        if (requestTag == "GET_MY_FRIEND_LIST") {
                            loadingMore = false
                            if (jsonObject["status"].asString.equals("success",
                                    ignoreCase = true)
                            ) {
                                val dataObj = jsonObject["data"].asJsonObject
                                // When listCount is 0 the list is left untouched, and only the
                                // empty-state check below runs.
                                totalCount = dataObj["listCount"].asInt
                                if (totalCount > 0) {
                                    val array = dataObj["list"].asJsonArray
                                    val friendsArray =
                                        gson.fromJson<List<MyFriendsModel>>(array,
                                            object : TypeToken<List<MyFriendsModel>>() {}.type)
                                    if (page == 1) {
                                        arrayList.clear()
                                    }
                                    // On a later page, the last item is the placeholder added by
                                    // loadMore, and it is swapped for the new page. For example,
                                    // 12 friends plus the placeholder make 13 items, and a page of
                                    // 12 more leaves 24.
                                    if (friendsArray.isNotEmpty() && arrayList.isNotEmpty()) {
                                        if (arrayList.isNotEmpty()) {
                                            arrayList.removeAt(arrayList.size - 1)
                                            arrayList.addAll(friendsArray)
                                            adapter!!.notifyDataChanged()
                                        }
                                    }
                                    // This branch covers the first page, where the list was just
                                    // cleared; after the merge above the list is no longer empty,
                                    // so it is skipped.
                                    if (arrayList.isEmpty()) {
                                        arrayList.addAll(friendsArray)
                                        adapter!!.notifyDataChanged()
                                        AppDebugLog.print("list size : ${arrayList.size}")
                                    }
                                    // An empty later page tells the adapter to stop asking for
                                    // more and removes the placeholder.
                                    if (friendsArray.isEmpty() && arrayList.isNotEmpty()) {
                                        adapter!!.setMoreDataAvailable(false)
                                        arrayList.removeAt(arrayList.size - 1)
                                        adapter!!.notifyDataChanged()
                                    }
                                }
                                // The empty-state view is updated only for page 1, or for any
                                // non-success status.
                                if (page == 1) {
                                    setVisibilityNoRecordsFound()
                                }
                            } else {
                                setVisibilityNoRecordsFound()
                            }
                        } else if (requestTag == "UNFRIEND_CANCEL_REQUEST") {
                            // The server message is shown whatever the status is.
                            mergeProgressbarBinding.progressbar.snackbar(jsonObject["message"].asString)
                            if (jsonObject["status"].asString.equals("success",
                                    ignoreCase = true) && positionForAction != -1
                            ) {
                                // This removes the saved position, and the rows after it shift up.
                                // The position is then reset so that a repeated response cannot
                                // remove another row.
                                arrayList.removeAt(positionForAction)
                                positionForAction = -1
                                adapter!!.notifyDataChanged()
                                if (arrayList.isEmpty()) {
                                    binding.layoutNoFriendsFound.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // This undoes loadMore. For example, if page 3 fails, page goes back to 2, so
                    // the next load-more asks for page 3 again. After the removal, size equals the
                    // placeholder's old index.
                    if (loadingMore) {
                        loadingMore = false
                        page -= 1
                        arrayList.removeAt(arrayList.size - 1)
                        adapter!!.notifyItemRemoved(arrayList.size)
                    }
                    if (it.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(
                            R.string.err_msg_no_intenet_connection))
                    } else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                }
                else -> {}
            }
        }

    }

    fun setVisibilityNoRecordsFound() {
        if (arrayList.isEmpty()) {
            binding.layoutNoFriendsFound.visibility = View.VISIBLE
        } else {
            binding.layoutNoFriendsFound.visibility = View.GONE
        }
    }

    /**
     * The adapter shares arrayList, and the grid shows three items per row.
     */
    private fun initializeRecyclerView() {
        adapter = MyFriendsListAdapter(requireContext(), arrayList)
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.apply {
            rvFriends.apply {
                setHasFixedSize(true)
                layoutManager = gridLayoutManager
                itemAnimator = DefaultItemAnimator()
                this@MyFriendsFragment.adapter!!.setLoadMoreListener(object : MyFriendsListAdapter.OnLoadMoreListener {
                    override fun onLoadMore() {
                        // This defers the change to the list until after the callback that
                        // triggered it has returned.
                        rvFriends.post {
                            // The size may include a placeholder. With 24 items and a totalCount
                            // of 30 another page loads; at 30 nothing happens.
                            if (arrayList.size < totalCount) {
                                loadMore()
                            }
                        }
                    }

                })
                binding.rvFriends.adapter = this@MyFriendsFragment.adapter
                this@MyFriendsFragment.adapter!!.setListener(this@MyFriendsFragment)
            }
        }
    }

    /**
     * The page is raised before the request so that the request carries the new number. The
     * placeholder is added at the end, where the response handlers expect to find it.
     */
    private fun loadMore() {
        page += 1
        loadingMore = true
        val obj = MyFriendsModel()
        obj.setLoader("loading")
        arrayList.add(obj)
        getMyFriendListRequest()
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    /**
     * Opens the tapped member's profile, passing their id as "member_id".
     */
    override fun itemClicked(model: MyFriendsModel, position: Int) {
        val intent = Intent(requireActivity(), ViewOtherMemberProfileActivity::class.java)
        intent.putExtra("member_id", model.getMemberId())
        startActivity(intent)
    }

    override fun itemLongClicked(model: MyFriendsModel, position: Int, view: View) {
        // The position is saved before the menu opens, because the response handler needs it after
        // the server replies.
        positionForAction = position
        val popup = PopupMenu(requireActivity(), view)
        popup.menuInflater.inflate(R.menu.action_unfriend_menu, popup.menu)
        // The menu item is matched by its title text, and the listener returns true for every
        // item.
        popup.setOnMenuItemClickListener { item: MenuItem ->
            if (item.title.toString() == "Unfriend") {
                val builder = AlertDialog.Builder(requireActivity())
                val view =
                    LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_send_unfriend_request_full_screen,
                        null)
                builder.setView(view)
                val alertDialog = builder.create()
                val btnSend: Button = view.findViewById(R.id.btnSend1)
                val btnCancel: Button =
                    view.findViewById(R.id.btnCancel1)
                // Sends the member's id, which must be non-null. The reply arrives in the
                // UNFRIEND_CANCEL_REQUEST branch of handleApiResponse.
                btnSend.setOnClickListener {
                    mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
                    val map = HashMap<String, String>()
                    map["member_id"] = model.getMemberId()!!
                    viewModel.postDataApiCall("https://backend.example/api/friend-request/cancel-unfriend",
                        map,
                        "UNFRIEND_CANCEL_REQUEST")
                    alertDialog.dismiss()
                }

                // Cancelling only closes the dialog; positionForAction keeps its value until the
                // next long press overwrites it.
                btnCancel.setOnClickListener {
                    alertDialog.dismiss()
                }

                alertDialog.show()
            }
            true
        }
        //displaying the popup
        popup.show()
    }
}
