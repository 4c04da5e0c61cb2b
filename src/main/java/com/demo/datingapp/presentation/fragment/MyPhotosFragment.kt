/*
 * Shows the signed-in user's photos in a three-column grid, loads them page by page from the
 * server, and lets the user delete a photo or open a full-screen preview. The page request and the
 * delete request both go through the same view-model call, and their replies come back on one
 * shared LiveData. One observer sorts the replies by their request tag. The fields arrayList, page
 * and totalCount hold the paging state that loadMore, the observer and the adapter all read. A
 * trailing placeholder row marks a page that is still loading.
 */
package com.demo.datingapp.presentation.fragment

import androidx.fragment.app.Fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentMyPhotosBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.ImagePreviewSliderActivity
import com.demo.datingapp.presentation.adapters.MyPhotosListAdapter
import com.demo.datingapp.presentation.model.MyPhotosModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt injects into this fragment through the generated base class, which also receives the layout
 * resource.
 */
@AndroidEntryPoint(Fragment::class)
class MyPhotosFragment : Hilt_MyPhotosFragment(R.layout.fragment_my_photos),
    MyPhotosListAdapter.ItemListener {
    lateinit var binding: FragmentMyPhotosBinding
    lateinit var session: SessionManager
    var adapter: MyPhotosListAdapter? = null
    /**
     * The adapter holds this same list, so every change to it must be followed by an adapter
     * notification.
     */
    val arrayList = ArrayList<MyPhotosModel>()
    /**
     * Page number for the next list request; it starts at 1 and goes up once per loadMore.
     */
    var page = 1
    private val viewModel: BaseViewModel by viewModels()
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    /**
     * Total number of photos reported by the server's listCount; load-more requests are only made
     * while the list holds fewer items than this.
     */
    var totalCount = 0
    /**
     * Any Date fields in the parsed photo models are read with this pattern.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    /**
     * Adapter position of the photo picked for deletion; the delete reply removes the item at this
     * index.
     */
    var positionForAction = -1
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentMyPhotosBinding.bind(view)
        // The progress bar layout is merged into the fragment layout, so it is bound from the same
        // root view.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        session = SessionManager(requireActivity())
        // The observer must be registered before the first request so the first reply is not
        // missed.
        handleApiResponse()
        initializeRecyclerView()
        page = 1
        getMyPhotoListRequest()
    }

    private fun getMyPhotoListRequest() {
        // Only the first page shows the full-screen spinner; later pages show the placeholder row
        // instead.
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        val params = HashMap<String, String>()
        params["page"] = "${page}"
        viewModel.postDataApiCall(
            "https://api.example/api/get-photo-list",
            params,
            "GET_MY_PHOTO_LIST"
        )
    }

    private fun handleApiResponse() {
        // Both request types reply here, so each Success branch checks requestTag before touching
        // the list.
        viewModel.postApiResponse.observe(viewLifecycleOwner, Observer { it ->
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val value = it.value
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val requestTag = value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $requestTag : $value")
                        if (requestTag == "GET_MY_PHOTO_LIST") {
                            if (value.get("status").asString.equals("success", ignoreCase = true)) {
                                val data = value.get("data").asJsonObject
                                totalCount = data.get("listCount").asInt
                                if (totalCount > 0) {
                                    val jsonArray = data.get("list").asJsonArray
                                    val finalDataList: List<MyPhotosModel> = gson.fromJson(
                                        jsonArray,
                                        object : TypeToken<List<MyPhotosModel>>() {}.type
                                    )
                                    // A page 1 reply replaces the whole list, so a reload does not
                                    // add duplicates.
                                    if (page == 1) arrayList.clear()
                                    if (finalDataList.isNotEmpty()) {
                                        // When the list is not empty here, its last entry is the
                                        // placeholder added by loadMore, so that entry is removed
                                        // before the new items are added. On page 1 the list was
                                        // just cleared, so this branch is skipped.
                                        if (arrayList.isNotEmpty()) {
                                            // drop the loading placeholder before appending the next page
                                            arrayList.removeAt(arrayList.size - 1)
                                            arrayList.addAll(finalDataList)
                                            adapter!!.notifyDataChanged()
                                        }
                                    }
                                    // Handles the first page. For example, listCount 40 with 20
                                    // items returned gives 20 rows here.
                                    if (arrayList.size == 0) {
                                        arrayList.addAll(finalDataList)
                                        adapter!!.notifyDataChanged()
                                        AppDebugLog.print("list size : ${arrayList.size}")
                                    }
                                    // An empty page after a load-more means the server has nothing
                                    // more. The placeholder is removed and further load-more calls
                                    // are turned off.
                                    if (finalDataList.isEmpty() && arrayList.size > 0) {
                                        adapter!!.setMoreDataAvailable(false)
                                        arrayList.removeAt(arrayList.size - 1)
                                        adapter!!.notifyDataChanged()
                                    }
                                }
                                // The empty-state view is only updated after the first page; later
                                // pages cannot empty the list.
                                if (page == 1) {
                                    setVisibilityNoRecordsFound()
                                }
                            } else {
                                setVisibilityNoRecordsFound()
                            }
                        } else if (requestTag == "DELETE_MY_PHOTO") {
                            mergeProgressbarBinding.progressbar.snackbar(
                                value.get(
                                    "message"
                                ).asString
                            )
                            // The row is removed only when the server confirms the delete. The
                            // message is shown in a snackbar in either case.
                            if (value.get("status").asString.equals("success", ignoreCase = true)) {
                                arrayList.removeAt(positionForAction)
                                adapter!!.notifyDataChanged()

                                if(arrayList.size == 0)
                                {
                                    binding.layoutNoPhotoFound.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // If a load-more fails, its placeholder is removed and page is stepped back,
                    // so the next scroll asks for the same page again.
                    if (arrayList.isNotEmpty() && arrayList[arrayList.size - 1].loader == "loading") {
                        arrayList.removeAt(arrayList.size - 1)
                        page--
                        adapter!!.notifyItemRemoved(arrayList.size)
                    }
                    if (it.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(
                            getString(R.string.err_msg_no_intenet_connection)
                        )
                    } else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                }
            }
        })
    }

    fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) {
            binding.layoutNoPhotoFound.visibility = View.VISIBLE
        } else {
            binding.layoutNoPhotoFound.visibility = View.GONE
        }
    }

    private fun initializeRecyclerView() {
        adapter = MyPhotosListAdapter(requireContext(), arrayList, true)
        val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(requireContext(),3)
        binding.rvMyPhoto.setHasFixedSize(true)
        binding.rvMyPhoto.layoutManager = mLayoutManager
        binding.rvMyPhoto.itemAnimator = DefaultItemAnimator()
        adapter!!.setLoadMoreListener(object : MyPhotosListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // The check and the insert are posted to run after the current RecyclerView pass,
                // so the adapter is not changed while it is scrolling or laying out.
                binding.rvMyPhoto.post {
                    // For example, with 20 of 40 loaded, loadMore asks for page 2. Once 40 of 40
                    // are loaded, no request is made.
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                }
            }
        })
        binding.rvMyPhoto.adapter = adapter
        adapter!!.setListener(this)
    }

    private fun loadMore() {
        // The page number goes up before the request, so getMyPhotoListRequest sends the new page.
        // A failure undoes this step.
        page++
        // placeholder row shown while the next page loads
        val model = MyPhotosModel()
        // The "loading" marker is how the failure handler recognises this row.
        model.loader = "loading"
        arrayList.add(model)
        getMyPhotoListRequest()
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    override fun itemLongClicked(model: MyPhotosModel, position: Int, view: View) {
        // The position is stored now because the delete reply arrives later, on the shared
        // observer.
        positionForAction = position
        val popup = PopupMenu(requireActivity(), view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.action_menu, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            if (item.title.toString() == "Delete") {
                deleteMyPhotoRequest(model.id)
            }
            true
        }
        popup.show()

    }

    private fun deleteMyPhotoRequest(adid: String?) {

        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        val params = HashMap<String, String>()
        // A photo with no id throws here, before any request is sent.
        params["id"] = adid!!
        viewModel.postDataApiCall(
            "https://api.example/api/delete-photo",
            params,
            "DELETE_MY_PHOTO"
        )
    }

    override fun itemAddNewClicked() {
        AppDebugLog.print("Add New Photo clicked")
    }

    override fun itemClicked(model: MyPhotosModel, position: Int) {
        AppDebugLog.print("Preview : ${arrayList.get(0).image}")
        // The whole current list is serialized to JSON, so the preview can page through every
        // loaded photo starting at the clicked position.
        var imagesListStr = Gson().toJson(arrayList)
        val intent = Intent(requireActivity(), ImagePreviewSliderActivity::class.java)
        intent.putExtra("imageListStr", imagesListStr)
        intent.putExtra("clicked_position", position)
        startActivity(intent)
    }
}
