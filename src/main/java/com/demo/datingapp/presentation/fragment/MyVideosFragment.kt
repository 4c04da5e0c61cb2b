/*
 * Shows a paged two-column grid of videos and lets a long-press delete one of them. Each request
 * goes through the view model's postDataApiCall with a request tag. The single observer on
 * postApiResponse picks the list branch or the delete branch by the requestTag field of the
 * response. arrayList is handed to the adapter, and every change made to it is followed by an
 * adapter notify call. Paging appends a placeholder item whose loader is "loading"; the next
 * page's response or a failure then replaces or removes it.
 */
package com.demo.datingapp.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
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
import com.demo.datingapp.databinding.FragmentMyVideosBinding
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

@AndroidEntryPoint(Fragment::class)
class MyVideosFragment : Hilt_MyVideosFragment(R.layout.fragment_my_videos),
    MyVideoListAdapter.ItemListener {

    lateinit var binding: FragmentMyVideosBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    lateinit var session: SessionManager
    private val viewModel: BaseViewModel by viewModels()

    /**
     * Holds real items plus, while a further page is loading, one trailing loader item; sizes and
     * indexes used below count that item.
     */
    var arrayList: ArrayList<MyVideosModel> = ArrayList()
    /**
     * The same instance parses each page of the list and serializes the list handed to the player,
     * so dates use this pattern both ways.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    var adapter: MyVideoListAdapter? = null
    /**
     * Starts at 1 for the first page; loadMore raises it, and a failed load-more lowers it again
     * so the same page is requested next time.
     */
    var page = 1
    /**
     * Taken from listCount in every successful list response; load-more stops once arrayList.size
     * reaches it.
     */
    var totalCount = 0
    /**
     * Set on long-press; when the delete response arrives it is recomputed from the item chosen
     * for deletion.
     */
    var positionForAction = -1
    /**
     * The item picked in the popup, kept until the delete response arrives and then cleared.
     */
    private var modelForAction: MyVideosModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentMyVideosBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        session = SessionManager(requireActivity())

        // The adapter must exist before any response is handled, since both response branches use
        // adapter with !!.
        handleApiResponse()
        initializeRecyclerView()
        getMyVideListRequest()
    }

    private fun getMyVideListRequest() {

        // Only the first page shows the full-screen progress bar; later pages show the loader item
        // in the grid instead.
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }

        val param: MutableMap<String, String> = HashMap()
        param["page"] = page.toString()

        // The observer compares this tag with the response's requestTag to choose the list branch.
        viewModel.postDataApiCall("https://videos.example/api/get-video-list", param, "GET_MY_VIDEO_LIST")
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE

                        val requestTag = it.value["requestTag"].asString
                        AppDebugLog.print("getResponse" + " in " + requestTag + " : " + it.value)
                        if (requestTag == "GET_MY_VIDEO_LIST") {
                            val status: String = it.value["status"].asString
                            if (status.equals("success", ignoreCase = true)) {
                                val data = it.value["data"].asJsonObject
                                totalCount = data["listCount"].asInt
                                // With a listCount of 0 the list is left as it is, and on page 1
                                // the empty-state check below then runs on whatever it holds.
                                if (totalCount > 0) {

                                    val dataArray = data["list"].asJsonArray
                                    val list: List<MyVideosModel> = gson.fromJson(dataArray, object : TypeToken<List<MyVideosModel?>?>() {}.type)

                                    // A first-page response replaces the whole list rather than
                                    // appending to it.
                                    if (page == 1) {
                                        arrayList.clear()
                                    }

                                    // Replace the trailing loader item with the new page
                                    if (list.isNotEmpty() && arrayList.size > 0 && arrayList[arrayList.size - 1].loader == "loading") {
                                        arrayList.removeAt(arrayList.size - 1)
                                        arrayList.addAll(list)
                                        adapter!!.notifyDataChanged()
                                    }

                                    // Handles the first page: after clearing, the loader branch
                                    // above did not run. Example: page 1 returns 10 items, so the
                                    // list is cleared and those 10 are added.
                                    if (arrayList.size == 0) {
                                        arrayList.addAll(list)
                                        adapter!!.notifyDataChanged()
                                        AppDebugLog.print("list size : " + arrayList.size)
                                    }

                                    // No more pages: drop the loader item
                                    if (list.isEmpty() && arrayList.size > 0) {
                                        // The removed last item is the loader appended by
                                        // loadMore; marking no more data keeps the adapter from
                                        // asking for further pages.
                                        adapter!!.setMoreDataAvailable(false)
                                        arrayList.removeAt(arrayList.size - 1)
                                        adapter!!.notifyDataChanged()
                                    }

                                }

                                if (page == 1) {
                                    setVisibilityNoRecordsFound()
                                }
                            } else {
                                // A non-success status shows the empty layout only if nothing is
                                // already listed.
                                setVisibilityNoRecordsFound()
                            }
                        } else if (requestTag == "DELETE_MY_VIDEO") {
                            // The server message is shown whether or not the delete succeeded.
                            snackbar(mergeProgressbarBinding.progressbar, it.value["message"].asString)
                            val status: String = it.value["status"].asString
                            if (status.equals("success", ignoreCase = true)) {
                                // Looks up the item chosen for deletion rather than trusting the
                                // index stored at long-press time.
                                positionForAction = arrayList.indexOfFirst { v -> v === modelForAction }
                                modelForAction = null
                                if (positionForAction >= 0) {
                                    arrayList.removeAt(positionForAction)
                                    adapter!!.notifyDataChanged()
                                    if (arrayList.size == 0) {
                                        binding.layoutNoVideoFound.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // A failed load-more removes its loader and rolls page back. Example: loading
                    // page 3 fails, page becomes 2, and the next scroll requests page 3 again.
                    // After removeAt, arrayList.size equals the removed index.
                    if (arrayList.isNotEmpty() && arrayList[arrayList.size - 1].loader == "loading") {
                        arrayList.removeAt(arrayList.size - 1)
                        adapter!!.notifyItemRemoved(arrayList.size)
                        page -= 1
                    }

                    // A network error gets the localized no-connection text; any other failure
                    // gets a generic message.
                    if (it.isNetworkError)
                        snackbar(mergeProgressbarBinding.progressbar, this.getString(R.string.err_msg_no_intenet_connection))
                    else
                        snackbar(mergeProgressbarBinding.progressbar, "Something went wrong, Please try again later!!")
                }
            }
        }
    }

    /**
     * The empty layout is shown exactly when the list holds no items.
     */
    fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0)
            binding.layoutNoVideoFound.visibility = View.VISIBLE
        else
            binding.layoutNoVideoFound.visibility = View.GONE
    }

    private fun initializeRecyclerView() {
        adapter = MyVideoListAdapter(requireContext(), arrayList)

        val layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvMyVideos.setHasFixedSize(true)
        binding.rvMyVideos.layoutManager = layoutManager
        binding.rvMyVideos.itemAnimator = DefaultItemAnimator()

        adapter!!.setLoadMoreListener(object : MyVideoListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting defers the check and the loader insert until after the RecyclerView's
                // current pass, whenever the adapter calls this.
                binding.rvMyVideos.post {
                    // Example: with totalCount 25 and 20 items held, page 3 is requested; once 25
                    // are held, nothing more is requested.
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                }
            }
        })
        binding.rvMyVideos.adapter = adapter

        adapter!!.setListener(this)

    }

    /**
     * The loader goes in before the request is sent, so the response handler finds it at the end
     * of the list and replaces it.
     */
    private fun loadMore() {
        page += 1
        val model = MyVideosModel()
        model.loader = "loading"
        arrayList.add(model)
        getMyVideListRequest()
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    override fun itemClicked(model: MyVideosModel, position: Int) {
        // The full list is sent, including any loader item, and position indexes into that same
        // list.
        val jsonData = gson.toJson(arrayList)
        val intent = Intent(requireActivity(), VideoPlayerActivity::class.java)
        intent.putExtra("clicked_position", position)
        intent.putExtra("video_list", jsonData)
        startActivity(intent)
    }

    override fun itemLongClicked(model: MyVideosModel, position: Int, view: View) {
        positionForAction = position
        val popup = PopupMenu(requireActivity(), view)
        popup.menuInflater.inflate(R.menu.action_menu, popup.menu)

        popup.setOnMenuItemClickListener { item: MenuItem ->
            if (item.title.toString() == "Delete") {
                modelForAction = model
                deleteMyVideoRequest(model.id)
            }
            // Returning true marks every menu click as handled, including titles other than
            // "Delete".
            true
        }
        popup.show()
    }

    private fun deleteMyVideoRequest(id: String?) {
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

        val param: MutableMap<String, String> = HashMap()
        // A model without an id throws here before any request is sent.
        param["id"] = id!!

        viewModel.postDataApiCall("https://videos.example/api/delete-video", param, "DELETE_MY_VIDEO")
    }


}
