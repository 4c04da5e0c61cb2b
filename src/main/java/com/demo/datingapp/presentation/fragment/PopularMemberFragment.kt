/*
 * Shows a paged list of popular members and lets the user open a chat, a profile, a voice call or
 * a video call from each row. Pages are requested through the view model's POST call and arrive on
 * postApiResponse, where a request tag picks out this list's replies. arrayList is the adapter's
 * backing list, so each change to it is followed by an adapter notify. Scrolling to the end
 * triggers loadMore, which bumps page, appends a loader row and requests the next page; the
 * response handler then swaps that row for the new items. Call clicks first request a call token
 * over the GET channel, then check credit before opening the call screen after a short random
 * delay.
 */
package com.demo.datingapp.presentation.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentPopularMemberBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.ChatConversationActivity
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileActivity
import com.demo.datingapp.presentation.adapters.PopularMemberListAdapter
import com.demo.datingapp.presentation.dialog.NoEnoughCoinFullScreenDialog
import com.demo.datingapp.presentation.model.PopularMemberModel
import com.demo.datingapp.twiliosetup.audio.AudioCallActivity
import com.demo.datingapp.twiliosetup.video.VideoCallActivity
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLEncoder
import java.util.Random
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PopularMemberFragment : Hilt_PopularMemberFragment(R.layout.fragment_popular_member),
    PopularMemberListAdapter.ItemListener {
    private val viewModel by viewModels<BaseViewModel>()
    lateinit var binding: FragmentPopularMemberBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    lateinit var session: SessionManager
    var adapter: PopularMemberListAdapter? = null

    /**
     * Both are created in init, which runs from onViewCreated before onResume, so the non-null
     * assertions in onResume and onPause hold.
     */
    private var intentFilterForStatus: IntentFilter? = null
    private var brForStatus: BroadcastReceiver? = null
    /**
     * The same instance is handed to the adapter, so it must be mutated in place and never
     * reassigned. Its last element may be a placeholder whose loader is "loading".
     */
    var arrayList = ArrayList<PopularMemberModel>()
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    /**
     * Page numbers start at 1; every full refresh resets to 1, and loadMore increments it.
     */
    var page = 1
    /**
     * Taken from the server's listCount and compared with arrayList.size to decide whether another
     * page exists.
     */
    var totalCount = 0

    /**
     * A status change reloads from page 1 without the full-screen progress bar, and the response
     * handler clears the old rows.
     */
    inner class StatusUpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppDebugLog.print("user online status change from list")
            page = 1
            getPopularMemberListRequest(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentPopularMemberBinding.bind(view)
        // The progress bar layout is merged into the fragment's own layout, so it is bound from
        // the same root view.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        session = SessionManager(requireActivity())

        intentFilterForStatus = IntentFilter("com.demo.datingapp.user.update.status")
        brForStatus = StatusUpdateBroadcastReceiver()

        // Both observers use viewLifecycleOwner, so they can only be attached once the view
        // exists, which is why init runs from onViewCreated.
        handleGetApiResponse()
        handleApiResponse()

        initializeRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        super.onResume()
        // Registration here and removal in onPause mean status broadcasts are handled only while
        // the fragment is resumed.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(brForStatus!!, intentFilterForStatus!!)

        // Each return to the fragment rebuilds the list from the first page.
        page = 1
        getPopularMemberListRequest(true)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(brForStatus!!)
    }

    private fun getPopularMemberListRequest(isShowLoader: Boolean) {
        // Later pages show a loader row in the list instead, so the full-screen bar appears only
        // for the first page.
        if (isShowLoader && page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }

        var hashMap = HashMap<String, String>()
        hashMap["page"] = page.toString()

        // The tag comes back in the reply as requestTag and is how handleApiResponse tells this
        // request apart from others sharing the same LiveData.
        viewModel.postDataApiCall(
            "https://dating.example/api/other-member/pupular-member-list", hashMap, "GET_POPULAR_MEMBER_LIST"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val requestTag = response.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $requestTag : ${response.value}")
                        if (requestTag == "GET_POPULAR_MEMBER_LIST") {
                            if (response.value.get("status").asString.equals("success", true)) {
                                val jsonObject = response.value.get("data").asJsonObject
                                totalCount = jsonObject.get("listCount").asInt
                                if (totalCount > 0) {
                                    val jArray = jsonObject.get("list").asJsonArray
                                    val list: List<PopularMemberModel> = gson.fromJson(
                                        jArray, object : TypeToken<List<PopularMemberModel>>() {}.type
                                    )

                                    // Clearing first leaves arrayList empty, so the append block
                                    // below is skipped and the size check after it fills the list.
                                    // For example, a refresh while 15 rows are shown clears them
                                    // and then adds the new page.
                                    if (page == 1) {
                                        arrayList.clear()
                                    }

                                    // Drop the trailing loader item before appending the next page
                                    if (list.size > 0 && arrayList.size > 0) {
                                        arrayList.removeAt(arrayList.size - 1)
                                        arrayList.addAll(list)
                                        adapter!!.notifyDataChanged()
                                    }

                                    // Reached on the first page, or on any reply while the list is
                                    // empty.
                                    if (arrayList.size == 0) {
                                        arrayList.addAll(list)
                                        adapter!!.notifyDataChanged()
                                        AppDebugLog.print("list size : ${arrayList.size}")
                                    }

                                    // An empty later page means there is no more data. Load-more
                                    // is switched off and the loader row added by loadMore is
                                    // removed.
                                    if (list.size == 0 && arrayList.size > 0) {
                                        adapter!!.setMoreDataAvailable(moreDataAvailable = false)
                                        arrayList.removeAt(arrayList.size - 1)
                                        adapter!!.notifyDataChanged()
                                    }
                                }

                                // When listCount is 0 none of the list steps run, so the
                                // empty-state view depends only on what arrayList already holds.
                                if (page == 1) {
                                    setVisibilityNoRecordsFound()
                                }
                            }

                            else {
                                setVisibilityNoRecordsFound()
                            }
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
                        adapter!!.notifyItemRemoved(arrayList.size)
                    }
                    if (response.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                }
            }
        }
    }

    /**
     * Driven only by arrayList, so it must run after the list has been updated for the current
     * reply.
     */
    fun setVisibilityNoRecordsFound(){
        if (arrayList.size == 0) {
            binding.layoutNoRecordFound.visibility = View.VISIBLE
        } else {
            binding.layoutNoRecordFound.visibility = View.GONE
        }
    }

    private fun initializeRecyclerView() {
        adapter = PopularMemberListAdapter(requireContext(), arrayList)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvPopularMember.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
        }

        // The adapter calls this when the end of the list is reached; the size check against
        // totalCount stops paging once everything has arrived. For example, with listCount 25 and
        // 10 rows loaded, 10 < 25 triggers loadMore for page 2.
        adapter!!.setLoadMoreListener(object : PopularMemberListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting defers the insert until the RecyclerView is no longer laying out or
                // scrolling, because RecyclerView rejects adapter changes during those passes.
                binding.rvPopularMember.post {
                    if (arrayList.size < totalCount) loadMore()
                }
            }
        })

        binding.rvPopularMember.adapter = adapter
        adapter!!.setListener(this)
    }

    private fun loadMore() {
        // The page is raised before the request is built, because getPopularMemberListRequest
        // reads page. A failed load steps it back.
        page++
        val member = PopularMemberModel()
        member.loader = "loading"
        arrayList.add(member)
        getPopularMemberListRequest(true)
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    override fun itemVoiceCallClicked(model: PopularMemberModel, position: Int) {
        // The token is requested on every call click, even when the busy dialog is shown. The
        // reply is stored by handleGetApiResponse.
        getTwillioTokenRequest()
        if (Application.isCallBusy()) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage("Busy on other call.")
            builder.setPositiveButton("OK", null)
            builder.show()
        } else {
            // Credit and per-minute cost are strings parsed as floats; a null value throws on the
            // assertion. For example, credit "12" with cost "10" passes, while "8" opens the
            // not-enough-coins dialog.
            if (session.userDataModel.credit!!
                    .toFloat() > 0 && session.userDataModel.credit!!.toFloat() >= session.userDataModel.voiceCallCoinPerMin!!.toFloat()
            ) {
                val r = Random()
                // Gives a delay from 500 to 999 milliseconds before the call screen opens.
                val random = r.nextInt(500) + 500
                Handler().postDelayed({
                    // The delayed block can run after the fragment has been detached;
                    // requireActivity would then throw, so it exits early.
                    if (!isAdded) return@postDelayed
                    val intent = Intent(requireActivity(), AudioCallActivity::class.java)
                    intent.putExtra("id", model.id)
                    intent.putExtra("name", model.name)
                    intent.putExtra("photo_url", Application.memberPhotoUrl + model.image)
                    startActivity(intent)
                }, random.toLong())
            } else {
                NoEnoughCoinFullScreenDialog().show(parentFragmentManager, "DIALOG_NOENOUGHCOIN")
            }
        }
    }

    override fun itemChatClicked(model: PopularMemberModel, position: Int) {
        // Rows hold only an image name, which is prefixed with the shared member photo base URL
        // before it is passed on.
        val image = Application.memberPhotoUrl + model.image

        val intent = Intent(requireActivity(), ChatConversationActivity::class.java)
        intent.putExtra("photo_url", image)
        intent.putExtra("name", model.name)
        // Tells ChatConversationActivity which list the chat was opened from.
        intent.putExtra("is_from", "online_member_list")
        intent.putExtra("member_id", model.id)
        startActivity(intent)
    }

    override fun itemVideoCallClicked(model: PopularMemberModel, position: Int) {
        getTwillioTokenRequest()
        if (Application.isCallBusy()) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage("Busy on other call.")
            builder.setPositiveButton("OK", null)
            builder.show()
        } else {
            if (session.userDataModel.credit!!
                    .toFloat() > 0 && session.userDataModel.credit!!.toFloat() >= session.userDataModel.voiceCallCoinPerMin!!.toFloat()
            ) {
                val r = Random()
                val random = r.nextInt(500) + 500
                Handler().postDelayed({
                    if (!isAdded) return@postDelayed
                    val intent = Intent(requireActivity(), VideoCallActivity::class.java)
                    intent.putExtra("id", model.id)
                    intent.putExtra("name", model.name)
                    intent.putExtra("photo_url", Application.memberPhotoUrl + model.image)
                    startActivity(intent)
                }, random.toLong())
            } else {
                NoEnoughCoinFullScreenDialog().show(parentFragmentManager, "DIALOG_NOENOUGHCOIN")
            }
        }
    }

    override fun itemViewProfileClicked(model: PopularMemberModel, position: Int) {
        val intent = Intent(requireActivity(), ViewOtherMemberProfileActivity::class.java)
        intent.putExtra("member_id", model.id)
        startActivity(intent)
    }

    private fun getTwillioTokenRequest() {
        // Name and id are joined with no separator, then URL-encoded so spaces and symbols in the
        // name come through intact as a query value.
        val identity = session.userDataModel.name + session.userDataModel.id
        viewModel.getDataApiCall(
            "https://dating.example/api/twillio/generate-token?identity=" + URLEncoder.encode(identity, "UTF-8"), "GENERATE_TWILLIO_TOCKEN"
        )
    }

    /**
     * Only token replies are acted on here. Any failure on this channel shows a toast, not a
     * snackbar, because it is not tied to the list's progress bar.
     */
    private fun handleGetApiResponse() {
        viewModel.getApiResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val requestTag = response.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $requestTag : ${response.value}")
                        if (requestTag == "GENERATE_TWILLIO_TOCKEN") {
                            if (response.value.get("status").asString.equals("success", true)) {
                                val jsonObject = response.value.get("data").asJsonObject

                                // The token is kept both in the Application field and in the
                                // session store.
                                Application.twillioTocken = jsonObject.get("token").asString
                                session.setTwillioTocken(SessionManager.TWILLIO_TOCKEN,jsonObject.get("token").asString)
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    if (response.isNetworkError) {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            "Something went wrong, Please try again later.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
