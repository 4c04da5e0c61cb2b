/*
 * Shows another member's videos in a two-column grid, loaded page by page through the shared view
 * model's postDataApiCall. newInstance puts the member id into the arguments, and onCreate reads
 * it back. init binds the views, resets paging, registers the response observer, builds the
 * adapter and then requests page 1. When the adapter asks for more and fewer than totalCount items
 * are held, loadMore advances page, appends a loading placeholder and sends a request. The
 * observer swaps the placeholder for the results, and undoLoadMore rolls back both page and
 * placeholder after a failure.
 */
package com.demo.datingapp.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentOtherMemberVideosBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.VideoPlayerActivity
import com.demo.datingapp.presentation.adapters.MyVideoListAdapter
import com.demo.datingapp.presentation.model.MyVideosModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic

/**
 * The layout id goes to the base constructor, so the view is inflated there and only bound in
 * init; ItemListener routes grid taps to itemClicked.
 */
@AndroidEntryPoint(Fragment::class)
class OtherMemberVideosFragment : Hilt_OtherMemberVideosFragment(R.layout.fragment_other_member_videos),
    MyVideoListAdapter.ItemListener {
    lateinit var binding: FragmentOtherMemberVideosBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    lateinit var session: SessionManager
    private val viewModel: BaseViewModel by viewModels()
    /**
     * The count is 1-based; loadMore raises it before each further request and undoLoadMore lowers
     * it again when that request fails.
     */
    internal var page = 1
    /**
     * This is listCount from the latest successful response, and loading stops once arrayList.size
     * reaches it; a pending placeholder counts toward that size.
     */
    internal var totalCount = 0
    /**
     * The adapter holds this same list, so every change here must be followed by a notify call;
     * while a page loads, its last element is the placeholder.
     */
    internal var arrayList = ArrayList<MyVideosModel>()
    internal var adapter: MyVideoListAdapter? = null
    private var otherMemberId = ""
    /**
     * The same pattern parses the list items and re-serializes them for the player, so dates keep
     * one format on both sides.
     */
    val gson: Gson =
        GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The template always yields a non-null String, even when the argument is absent.
            otherMemberId = "${it.getString("otherMemberId")}"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentOtherMemberVideosBinding.bind(view)
        // The progress layout is merged into the fragment layout, so it is bound from the same
        // root view.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        session = SessionManager(requireActivity())
        // A recreated view starts again from the first page with an empty list.
        page = 1
        arrayList.clear()
        // The observer is tied to viewLifecycleOwner, so it is removed with the view and
        // registered again when init runs on recreation.
        handleApiResponse()
        initializeRecyclerView()
        getVideListRequest()
    }

    private fun getVideListRequest() {
        // Only the first page shows the full-screen spinner; later pages show the placeholder row
        // instead.
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        val postParam = HashMap<String, String>()
        postParam["page"] = page.toString()
        postParam["member_id"] = otherMemberId
        // The tag must match the GET_OTHER_MEMBER_VIDEO_LIST branch in handleApiResponse, because
        // the observer dispatches on the requestTag field of the response.
        viewModel.postDataApiCall(
            "https://dating-app.example/api/other-member/get-video-list",
            postParam,
            "GET_OTHER_MEMBER_VIDEO_LIST"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val requestTag = it.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $requestTag : ${it.value}")
                        // The LiveData carries every request made through this view model, so
                        // responses with other tags pass through without effect.
                        when (requestTag) {
                            "GET_OTHER_MEMBER_VIDEO_LIST" -> {
                                val status = it.value.get("status").asString
                                if (status.equals("success", true)) {
                                    val dataObject = it.value.get("data").asJsonObject
                                    totalCount = dataObject.get("listCount").asInt
                                    // A listCount of 0 skips the list entirely, so on page 1 the
                                    // empty-state layout appears.
                                    if (totalCount > 0) {
                                        val jsonArray = dataObject.get("list").asJsonArray
                                        val listData: List<MyVideosModel> =
                                            gson.fromJson(
                                                jsonArray,
                                                object : TypeToken<List<MyVideosModel>>() {}.type
                                            )

                                        // A first-page result replaces anything already held
                                        // instead of appending to it.
                                        if (page == 1) {
                                            arrayList.clear()
                                        }

                                        // Replace the trailing loader item with the next page
                                        if (listData.isNotEmpty() && arrayList.isNotEmpty()) {
                                            arrayList.removeAt(arrayList.size - 1)
                                            arrayList.addAll(listData)
                                            adapter!!.notifyDataChanged()
                                        }
                                        if (arrayList.isEmpty()) {
                                            arrayList.addAll(listData)
                                            adapter!!.notifyDataChanged()
                                            AppDebugLog.print("list size : ${arrayList.size}")
                                        }
                                        // An empty later page means the end was reached: the
                                        // adapter stops asking for more and the placeholder is
                                        // dropped.
                                        if (listData.isEmpty() && arrayList.isNotEmpty()) {
                                            adapter!!.setMoreDataAvailable(false)
                                            arrayList.removeAt(arrayList.size - 1)
                                            adapter!!.notifyDataChanged()
                                        }
                                    }
                                    // The empty-state layout is re-evaluated only for the first
                                    // page, since later pages cannot leave the list empty.
                                    if (page == 1) {
                                        setVisibilityNoRecordsFound()
                                    }
                                } else {
                                    // A non-success status is handled like a failure: the pending
                                    // page and its placeholder are rolled back.
                                    undoLoadMore()
                                    setVisibilityNoRecordsFound()
                                }
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // On page 1 this does nothing, so a failed first request leaves the list as it
                    // was.
                    undoLoadMore()
                    if (it.isNetworkError) {
                        snackbar(
                            mergeProgressbarBinding.progressbar,
                            getString(R.string.err_msg_no_intenet_connection)
                        )
                    } else {
                        snackbar(
                            mergeProgressbarBinding.progressbar,
                            "Something went wrong, Please try again later!!"
                        )
                    }
                }
            }
        })
    }

    internal fun setVisibilityNoRecordsFound() {
        if (arrayList.isEmpty()) {
            binding.layoutNoVideoFound.visibility = View.VISIBLE
        } else {
            binding.layoutNoVideoFound.visibility = View.GONE
        }
    }

    private fun initializeRecyclerView() {
        adapter = MyVideoListAdapter(requireContext(), arrayList)
        val linearLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvMyVideos.setHasFixedSize(true)
        binding.rvMyVideos.layoutManager = linearLayoutManager
        binding.rvMyVideos.itemAnimator = DefaultItemAnimator()
        adapter!!.setLoadMoreListener(object : MyVideoListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting defers the insertion until after the current scroll or layout pass,
                // during which RecyclerView does not allow adapter changes.
                binding.rvMyVideos.post(Runnable {
                    // For example, with totalCount 25 and 20 entries held, page 3 is requested; at
                    // 25 entries nothing happens.
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                })
            }
        })

        binding.rvMyVideos.adapter = adapter
        adapter!!.setListener(this)
    }

    private fun loadMore() {
        // The page is advanced before the request, so the request carries the next page number.
        page += 1
        // Placeholder item shown as a loading row while the next page is fetched
        val dummyObject: MyVideosModel = MyVideosModel()
        dummyObject.loader = "loading"
        arrayList.add(dummyObject)
        getVideListRequest()
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    private fun undoLoadMore() {
        // Page 1 never has a placeholder, so it has nothing to roll back.
        if (page > 1) {
            page -= 1
            if (arrayList.isNotEmpty()) {
                arrayList.removeAt(arrayList.size - 1)
                // After the removal, arrayList.size equals the index the placeholder had, which is
                // the position reported to the adapter.
                adapter?.notifyItemRemoved(arrayList.size)
            }
        }
    }

    override fun itemClicked(model: MyVideosModel, position: Int) {
        // The whole list goes to the player with the same date format, so the player can page
        // through every video starting at the tapped position.
        val filterdData: String = gson.toJson(arrayList)
        val intent = Intent(requireActivity(), VideoPlayerActivity::class.java)
        intent.putExtra("clicked_position", position)
        intent.putExtra("video_list", filterdData)
        startActivity(intent)
    }

    override fun itemLongClicked(model: MyVideosModel, position: Int, view: View) {
    }

    companion object {
        @JvmStatic
        fun newInstance(responseData: String) = OtherMemberVideosFragment().apply {
            arguments = Bundle().apply {
                putString("otherMemberId", responseData)
            }
        }
    }

}
