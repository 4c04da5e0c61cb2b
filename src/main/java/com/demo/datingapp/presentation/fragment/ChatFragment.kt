/*
 * Shows the member's chat list in a paged RecyclerView that a search box can filter. On each
 * resume it resets to page one, clears the rows and posts a page request through the view model.
 * Responses arrive on postApiResponse, where the observer checks the request tag, parses the rows
 * with Gson and merges them into the list. Paging appends a placeholder row whose loader field is
 * "loading" and requests the next page. The handler then swaps that row for the new items, or on
 * an empty page drops it and stops paging, and a local broadcast received while resumed restarts
 * from page one.
 */
package com.demo.datingapp.presentation.fragment

import androidx.fragment.app.Fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentChatBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.ChatConversationActivity
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileActivity
import com.demo.datingapp.presentation.adapters.ChatListAdapter
import com.demo.datingapp.presentation.model.ChatModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ChatFragment : Hilt_ChatFragment(R.layout.fragment_chat),
    ChatListAdapter.ItemListener, TextWatcher {

    lateinit var binding: FragmentChatBinding
    lateinit var activityMain: MainActivity

    private val viewModel by viewModels<BaseViewModel>()
    /**
     * Backing list shared with ChatListAdapter; while a later page is loading, its last element is
     * the placeholder row.
     */
    var arrayList: ArrayList<ChatModel> = ArrayList()
    var adapter: ChatListAdapter? = null
    /**
     * One-based page number sent in the request's page field; loadMore raises it and resume or a
     * broadcast reset it to 1.
     */
    var page: Int = 1
    /**
     * Row count reported by the server as listCount; load-more only fires while arrayList holds
     * fewer rows than this.
     */
    var totalCount: Int = 0

    private var intentFilterNewMessage: IntentFilter? = null
    private var brForNewMessage: BroadcastReceiver? = null
    lateinit var session: SessionManager
    /**
     * Parses any Date fields of ChatModel with a 12-hour pattern that carries an AM/PM marker.
     */
    val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        activityMain = requireActivity() as MainActivity

        // Receiver and filter are built once here, but they are only registered between onResume
        // and onPause.
        intentFilterNewMessage = IntentFilter(AppConstants.NEW_MESSAGE_LIST_UPDATE)
        brForNewMessage = UpdateBroadcastReceiver()

        session = SessionManager(requireActivity())

        binding = FragmentChatBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        handleApiResponse()
        // Creates the adapter that onResume and the response handler use with !!; onViewCreated
        // runs before onResume, so it already exists there.
        initializeRecyclerView()

    }

    override fun onResume() {
        super.onResume()

        activityMain.setMyProfile(session.userDataModel)

        page = 1
        // Turns load-more back on in case an earlier empty page switched it off.
        adapter!!.setMoreDataAvailable(true)
        arrayList.clear()
        getMemberListRequest()

        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(brForNewMessage!!, intentFilterNewMessage!!)
    }

    override fun onPause() {
        super.onPause()

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(brForNewMessage!!)
    }

    // api call
    private fun getMemberListRequest(
    ) {
        // Later pages show the inline placeholder row instead of the full-screen progress bar.
        if (page == 1)
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

        val map: HashMap<String, String> = HashMap()
        map["page"] = page.toString()

        viewModel.postDataApiCall(
            "https://api.example/api/other-member/chat-list", map, "GEL_CHAT_MEMBER_LIST"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(viewLifecycleOwner) { result ->

            if (result is Resource.Success) {
                lifecycleScope.launch {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE

                    // postApiResponse carries results for every tagged request, so the tag decides
                    // which branch handles this one.
                    val requestTag = result.value["requestTag"].asString

                    AppDebugLog.print("getResponse in $requestTag : ${result.value}")

                    if (requestTag == "GEL_CHAT_MEMBER_LIST") {
                        if (result.value["status"].asString.equals("success", true)) {
                            val data_obj = result.value["data"].asJsonObject
                            // A count of zero skips parsing entirely, which leaves the rows as
                            // they were.
                            totalCount = data_obj["listCount"].asInt
                            if (totalCount > 0) {
                                val list_obj = data_obj["list"].asJsonArray
                                val list: List<ChatModel> =
                                    gson.fromJson(list_obj,
                                        object : TypeToken<List<ChatModel>>() {}.type)

                                // A page-one response replaces any rows already present.
                                if (page == 1)
                                    arrayList.clear()

                                // On a later page the last row is the placeholder from loadMore,
                                // so it is removed before appending, e.g. 20 rows plus the
                                // placeholder makes 21, and a page of 20 leaves 40.
                                if (arrayList.size > 0 && list.isNotEmpty()) {
                                    arrayList.removeAt(arrayList.size - 1)
                                    arrayList.addAll(list)
                                    adapter!!.notifyDataChanged()
                                }

                                // First page, or a list emptied by a refresh, takes the parsed
                                // items directly.
                                if (arrayList.size == 0) {
                                    arrayList.addAll(list)
                                    adapter!!.notifyDataChanged()
                                    AppDebugLog.print("list size : "+arrayList.size)
                                }

                                // An empty page marks the end: paging is switched off and the
                                // placeholder removed, e.g. 40 rows plus the placeholder go back
                                // to 40.
                                if (list.isEmpty() && arrayList.size > 0) {
                                    adapter!!.setMoreDataAvailable(false)
                                    arrayList.removeAt(arrayList.size - 1)
                                    adapter!!.notifyDataChanged()
                                }
                            } // endregion for list count

                            // The empty state is only rechecked after the first page, so later
                            // pages never toggle it.
                            if (page == 1)
                                setVisibilityNoRecordsFound()
                        } else {
                            // A non-success status shows the empty state only when no rows are on
                            // screen.
                            setVisibilityNoRecordsFound()
                        }
                    }
                }
            } else if (result is Resource.Failure) {
                mergeProgressbarBinding.progressbar.visibility = View.GONE
                // A failed later page drops its loader row and steps page back. Load-more stays
                // paused, so a failing page is not requested over and over.
                if (arrayList.isNotEmpty() && arrayList[arrayList.size - 1].loader == "loading") {
                    arrayList.removeAt(arrayList.size - 1)
                    page--
                    adapter!!.notifyItemRemoved(arrayList.size)
                }
                if (result.isNetworkError)
                    mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                else {
                    mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                }
            }
        }
    }

    fun setVisibilityNoRecordsFound() {
        // Only arrayList decides the empty state, so a filter that hides every row does not show
        // it.
        if (arrayList.size == 0)
            binding.layoutNoRecordFound.visibility = View.VISIBLE
        else
            binding.layoutNoRecordFound.visibility = View.GONE
    }

    private fun initializeRecyclerView() {
        binding.etSearch.addTextChangedListener(this)

        adapter = ChatListAdapter(requireContext(), arrayList)
        val mLayoutManager = LinearLayoutManager(requireContext())
        binding.rvChat.setHasFixedSize(true)
        binding.rvChat.layoutManager = mLayoutManager
        binding.rvChat.itemAnimator = DefaultItemAnimator()
        adapter!!.setLoadMoreListener(object : ChatListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting runs the check after the current layout or scroll pass instead of
                // changing the adapter's data inside it.
                binding.rvChat.post {
                    // E.g. totalCount 45 with 40 rows requests the next page, and at 45 rows
                    // nothing more is asked for.
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                }
            }
        })
        binding.rvChat.adapter = adapter
        adapter!!.setListener(this)
    }

    private fun loadMore() {
        page += 1

        // The placeholder row is told apart from real rows only by its loader value.
        val model = ChatModel()
        model.loader = "loading"
        arrayList.add(model)

        getMemberListRequest()
        // The placeholder is always the last index, since it was appended just above.
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    override fun itemClicked(model: ChatModel, position: Int) {
        // Clearing the text also fires afterTextChanged, which resets the adapter's filter to an
        // empty query before leaving.
        binding.etSearch.setText("")
        val myIntent =
            Intent(requireActivity(), ViewOtherMemberProfileActivity::class.java).putExtra(
                "member_id",
                model.id
            )
        startActivity(myIntent)
    }

    override fun itemChatClicked(model: ChatModel, position: Int) {
        // Refreshes the member's own profile data through the activity before the conversation
        // opens.
        activityMain.getMyProfileRequest()
        binding.etSearch.setText("")

        // The photo URL is the app-wide member photo base joined to the row's image name.
        var photo_url: String? = Application.memberPhotoUrl + model.image
        val myIntent =
            Intent(requireActivity(), ChatConversationActivity::class.java).putExtra(
                "photo_url",
                photo_url
            ).putExtra("name", model.name).putExtra("is_from", "chat")
                .putExtra("member_id", model.id)
        startActivity(myIntent)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs on every edit, including the clears made by both click handlers.
        adapter!!.getFilter().filter(s.toString());
    }

    /**
     * Local broadcast that triggers a full reload of the list and of the member's profile.
     */
    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppDebugLog.print("user online status change from list")
            // The rows are emptied and redrawn before the page-one request, so the page-one path
            // of the response handler rebuilds the list from scratch.
            arrayList.clear()
            adapter!!.notifyDataChanged()
            page = 1
            getMemberListRequest()
            activityMain.getMyProfileRequest()
        }
    }
}
