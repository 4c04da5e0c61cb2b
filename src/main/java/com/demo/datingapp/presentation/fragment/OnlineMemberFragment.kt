/*
 * Shows a paged list of members from the online-member endpoint and lets the user chat, open a
 * profile, or start a voice or video call from any row. onViewCreated binds the views, creates the
 * status receiver, attaches both LiveData observers and builds the RecyclerView; onResume then
 * registers the receiver and requests page 1. The request builder, the response observer, the
 * load-more callback and the receiver all share page, totalCount and arrayList. A trailing row
 * whose loader is "loading" marks a later page in flight. Call buttons also fire a token request,
 * whose result is stored on its own and never awaited.
 */
package com.demo.datingapp.presentation.fragment

import androidx.fragment.app.Fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentOnlineMemberBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.ChatConversationActivity
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileActivity
import com.demo.datingapp.presentation.adapters.OnlineMemberListAdapter
import com.demo.datingapp.presentation.dialog.NoEnoughCoinFullScreenDialog
import com.demo.datingapp.presentation.model.OnlineMemberModel
import com.demo.datingapp.twiliosetup.audio.AudioCallActivity
import com.demo.datingapp.twiliosetup.video.VideoCallActivity
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLEncoder
import java.util.HashMap
import java.util.Random
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class OnlineMemberFragment : Hilt_OnlineMemberFragment(R.layout.fragment_online_member),
    OnlineMemberListAdapter.ItemListener {

    lateinit var binding: FragmentOnlineMemberBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    lateinit var session: SessionManager
    /**
     * Scoped to this fragment, so list requests and token requests share one instance and are told
     * apart by the requestTag echoed in each response.
     */
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Parses member rows; any date fields in them must match the pattern "MMM dd, yyyy hh:mm:ss
     * a", a 12-hour clock with an AM/PM marker.
     */
    val gson: Gson = GsonBuilder()
        .setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    /**
     * The server's listCount for the current query; load-more compares arrayList.size against it
     * to decide whether another page exists.
     */
    var totalCount: Int = 0
    /**
     * Backing list for the adapter, mutated in place and followed by adapter notifications; its
     * last element may be a loader placeholder rather than a real member.
     */
    var arrayList: ArrayList<OnlineMemberModel> = ArrayList()
    var adapter: OnlineMemberListAdapter? = null
    /**
     * One-based page number sent as the "page" query parameter; it is incremented before a
     * load-more request and stepped back if that request fails.
     */
    var page = 1

    //for status
    private var brForStatus: BroadcastReceiver? = null
    private var intentFilterForStatus: IntentFilter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentOnlineMemberBinding.bind(view)
        // The progress bar layout is bound from the same root view as the main layout, so both
        // bindings address one view tree.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        session = SessionManager(requireActivity())

        intentFilterForStatus =
            IntentFilter("com.demo.datingapp.user.update.status")
        brForStatus = StatusUpdateBroadcastReceiver()

        // Observers are attached before any request is made in onResume, so the first response
        // always has a listener.
        handleGetApiResponse()
        handleApiResponse()
        initializeRecyclerView()
    }

    override fun onResume() {
        super.onResume()

        // Registered here and unregistered in onPause, so status broadcasts are handled only while
        // the fragment is resumed; init runs in onViewCreated before onResume, so both non-null
        // assertions hold.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(brForStatus!!, intentFilterForStatus!!)

        // Each resume reloads from page 1, including after returning from a call or chat screen.
        page = 1
        getOnlineMemberListRequest(true)
    }

    override fun onPause() {
        super.onPause()

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(brForStatus!!)
    }

    private fun getOnlineMemberListRequest(isShowLoader: Boolean) {
        // The full-screen spinner appears only for page 1; later pages show the loader row
        // instead, and the broadcast path passes false to skip it.
        if (isShowLoader) {
            if (page == 1) mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        val queryParam = HashMap<String, String>()
        queryParam["page"] = page.toString()

        viewModel.postDataApiCall(
            "https://api.example/api/chat/get-online-member",
            queryParam,
            "GET_ONLINE_MEMBER_LIST"
        )
    }

    private fun handleApiResponse() {
        // Bound to the view lifecycle, so responses arriving after the view is destroyed are not
        // delivered here.
        viewModel.postApiResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE

                        val requestTag: String = it.value["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : ${it.value}")

                        when (requestTag) {
                            "GET_ONLINE_MEMBER_LIST" -> {

                                // A non-success status leaves the list untouched and only updates
                                // the no-records view.
                                if (it.value["status"].asString.equals("success", true)) {
                                    val jsonObject = it.value["data"].asJsonObject

                                    totalCount = jsonObject["listCount"].asInt

                                    // When listCount is 0 on the first page the list is cleared,
                                    // then only the no-records check below runs.
                                    if (totalCount == 0 && page == 1) {
                                        arrayList.clear()
                                        adapter!!.notifyDataChanged()
                                    }
                                    if (totalCount > 0) {
                                        val jsonArray: JsonArray = jsonObject["list"].asJsonArray
                                        val listType =
                                            object : TypeToken<List<OnlineMemberModel>>() {}.type
                                        val list: List<OnlineMemberModel> =
                                            gson.fromJson(jsonArray, listType)

                                        // Page 1 replaces the whole list, so the checks below then
                                        // see an empty arrayList and take the size == 0 branch.
                                        if (page == 1) arrayList.clear()

                                        // On a later page arrayList ends with the loader row added
                                        // by loadMore; it is dropped before the new rows are
                                        // appended, e.g. 10 members plus a loader and 10 new rows
                                        // give 20.
                                        if (list.isNotEmpty() && arrayList.size > 0) {
                                            arrayList.removeAt(arrayList.size - 1)

                                            arrayList.addAll(list)

                                            adapter!!.notifyDataChanged()
                                        }
                                        // Reached for page 1 after the clear above; if the server
                                        // returned no rows, the list stays empty.
                                        if (arrayList.size == 0) {
                                            arrayList.addAll(list)
                                            adapter!!.notifyDataChanged()
                                            AppDebugLog.print("list size : ${arrayList.size}")
                                        }
                                        // An empty later page means the server has nothing more;
                                        // the trailing loader row is removed and load-more is
                                        // switched off in the adapter.
                                        if (list.isEmpty() && arrayList.size > 0) {
                                            adapter!!.setMoreDataAvailable(false)
                                            // telling adapter to stop calling load more as no more server data available
                                            arrayList.removeAt(arrayList.size - 1)
                                            adapter!!.notifyDataChanged()
                                        }
                                    }

                                    // Only page 1 decides the empty state, since later pages can
                                    // only add to a non-empty list.
                                    if (page == 1) setVisibilityNoRecordsFound()

                                } else {
                                    setVisibilityNoRecordsFound()
                                }
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    // Removing the loader row and stepping page back means the next load-more asks
                    // for the same page again.
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // A failed later page drops its loader row and steps page back. Load-more stays
                    // paused, so a failing page is not requested over and over.
                    if (arrayList.isNotEmpty() && arrayList[arrayList.size - 1].loader == "loading") {
                        // After removal, arrayList.size equals the former index of the loader row,
                        // which is why notifyItemRemoved receives arrayList.size.
                        arrayList.removeAt(arrayList.size - 1)
                        page--
                        adapter!!.notifyItemRemoved(arrayList.size)
                    }
                    if (it.isNetworkError)
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    else
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                }
            }
        }
    }

    /**
     * Shows the empty-state layout only when arrayList has no rows, loader row included.
     */
    fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) {
            binding.layoutNoRecordFound.visibility = View.VISIBLE
        } else {
            binding.layoutNoRecordFound.visibility = View.GONE
        }
    }

    private fun initializeRecyclerView() {
        adapter = OnlineMemberListAdapter(requireContext(), arrayList)
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(requireContext())
        // Row height changes do not resize the RecyclerView itself, so it can skip remeasuring
        // when items change.
        binding.rvOnlineMember.setHasFixedSize(true)
        binding.rvOnlineMember.layoutManager = mLayoutManager
        binding.rvOnlineMember.itemAnimator = DefaultItemAnimator()

        // The callback posts to the RecyclerView so the list and adapter change after the current
        // layout or scroll pass instead of during it.
        adapter!!.setLoadMoreListener(object : OnlineMemberListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                binding.rvOnlineMember.post {
                    // Another page is requested only while fewer rows are held than listCount,
                    // e.g. 20 of 25 loads more, 25 of 25 stops; the check runs before the loader
                    // row is added.
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                }
            }
        })

        binding.rvOnlineMember.adapter = adapter
        adapter!!.setListener(this)
    }

    private fun loadMore() {
        // page is incremented first because getOnlineMemberListRequest reads it to build the
        // query.
        page++
        //add loading progress view
        val memberModel = OnlineMemberModel()
        // This marker is what the Failure branch checks for, and what the success branch removes
        // as the last row.
        memberModel.loader = "loading"
        memberModel.let { arrayList.add(it) }
        //load data
        getOnlineMemberListRequest(true)
        //notifying adapter
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    override fun itemVoiceCallClicked(model: OnlineMemberModel, position: Int) {
        // The token request is sent on every call tap, even when the busy dialog or the coin
        // dialog is shown instead.
        getTwillioTokenRequest()

        // Application.isCallBusy is global state, so a call started elsewhere in the app blocks a
        // new one here.
        if (Application.isCallBusy) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setMessage("Busy on other call.")
            builder.setPositiveButton("OK", null)
            builder.show()
        } else {
            // Credit must be positive and at least the per-minute rate, e.g. credit 5 with rate 2
            // opens the call while credit 1 with rate 2 shows the coin dialog.
            if (session.userDataModel.credit!!.toFloat() > 0 &&
                session.userDataModel.credit!!.toFloat() >= session.userDataModel.voiceCallCoinPerMin!!.toFloat()
            ) {
                // The token request is not awaited; the call screen opens after a random 500 to
                // 999 ms delay whether or not it has completed.
                Handler().postDelayed({
                    // The fragment may have been detached during the delay, and requireActivity
                    // would then throw, so the launch is skipped.
                    if (!isAdded) return@postDelayed
                    var intent =
                        Intent(requireActivity(), AudioCallActivity::class.java)

                    intent.putExtra("id", model.memberId)
                    intent.putExtra("name", model.name)
                    intent.putExtra(
                        "photo_url",
                        Application.memberPhotoUrl + model.image
                    )
                    startActivity(intent)

                }, (Random().nextInt(500) + 500).toLong())
            } else {
                val fullScreenDialog = NoEnoughCoinFullScreenDialog()
                fullScreenDialog.show(
                    parentFragmentManager,
                    "DIALOG_NOENOUGHCOIN"
                )
            }
        }
    }

    override fun itemChatClicked(memberModel: OnlineMemberModel, position: Int) {
        // The server returns a relative image name, which is prefixed with the app-wide photo base
        // URL.
        val photo_url = Application.memberPhotoUrl + memberModel.image

        val intent = Intent(requireActivity(), ChatConversationActivity::class.java)
        intent.putExtra("photo_url", photo_url)
        intent.putExtra("name", memberModel.name)
        // Tells the chat screen which list it was opened from.
        intent.putExtra("is_from", "online_member_list")
        intent.putExtra("member_id", memberModel.memberId)
        startActivity(intent)
    }

    override fun itemVideoCallClicked(model: OnlineMemberModel, position: Int) {
        getTwillioTokenRequest()

        if (Application.isCallBusy) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setMessage("Busy on other call.")
            builder.setPositiveButton("OK", null)
            builder.show()
        } else {
            // Same credit gate as the voice call, e.g. credit 3 with a rate of 3 passes because
            // equality is allowed.
            if (session.userDataModel.credit!!.toFloat() > 0 &&
                session.userDataModel.credit!!.toFloat() >= session.userDataModel.voiceCallCoinPerMin!!.toFloat()
            ) {
                // As with voice calls, the launch waits 500 to 999 ms without waiting for the
                // token response.
                Handler().postDelayed({
                    if (!isAdded) return@postDelayed
                    var intent =
                        Intent(requireActivity(), VideoCallActivity::class.java)

                    intent.putExtra("id", model.memberId)
                    intent.putExtra("name", model.name)
                    intent.putExtra(
                        "photo_url",
                        Application.memberPhotoUrl + model.image
                    )
                    startActivity(intent)

                }, (Random().nextInt(500) + 500).toLong())
            } else {
                val fullScreenDialog = NoEnoughCoinFullScreenDialog()
                fullScreenDialog.show(
                    parentFragmentManager,
                    "DIALOG_NOENOUGHCOIN"
                )
            }
        }
    }

    override fun itemViewProfileClicked(memberModel: OnlineMemberModel, position: Int) {
        val intent =
            Intent(requireActivity(), ViewOtherMemberProfileActivity::class.java)
        intent.putExtra(
            "member_id", memberModel.memberId
        )
        startActivity(intent)
    }

    private fun getTwillioTokenRequest() {
        // The identity is the user's name with their id appended, then URL-encoded as UTF-8, so
        // "Ann Lee" with id 7 is sent as "Ann+Lee7".
        val param = session.userDataModel.name + session.userDataModel.id
        viewModel.getDataApiCall(
            "https://api.example/api/twillio/generate-token?identity=" + URLEncoder.encode(param, "UTF-8"),
            "GENERATE_TWILLIO_TOCKEN"
        )
    }

    private fun handleGetApiResponse() {
        // Only the token request uses the GET channel here, so any other tag that arrives is
        // ignored.
        viewModel.getApiResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val requestTag: String = it.value["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : ${it.value}")

                        when (requestTag) {

                            "GENERATE_TWILLIO_TOCKEN" -> {
                                if (it.value["status"].asString.equals("success", true)) {
                                    val jsonObject = it.value["data"].asJsonObject

                                    // The token is kept both in memory and in the session, so
                                    // later call screens can read it from either.
                                    Application.twillioTocken = jsonObject["token"].asString

                                    session.setTwillioTocken(
                                        SessionManager.TWILLIO_TOCKEN,
                                        jsonObject["token"].asString
                                    )
                                }
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    // Token failures show a toast rather than a snackbar and leave the list state
                    // unchanged.
                    if (it.isNetworkError)
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    else
                        Toast.makeText(
                            requireActivity(),
                            "Something went wrong, Please try again later.",
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }
        }
    }

    /**
     * An inner class so it can reach the fragment's list, adapter and page counter directly.
     */
    inner class StatusUpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppDebugLog.print("user online status change from list")

            // clear the list and reload online members from the first page
            arrayList.clear()
            // Clearing before the reload means the next page-1 response fills an empty list
            // instead of merging into stale rows.
            adapter!!.notifyDataChanged()
            page = 1
            // false keeps the full-screen spinner hidden during this reload.
            getOnlineMemberListRequest(false)
        }
    }

}
