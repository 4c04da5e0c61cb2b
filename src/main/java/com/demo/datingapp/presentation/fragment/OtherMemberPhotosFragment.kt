/*
 * Shows another member's photos in a three-column grid, loaded page by page from a server
 * endpoint. onCreate reads the member id from the arguments. onViewCreated binds the views,
 * registers the response observer, builds the RecyclerView and asks for page 1. Each successful
 * response replaces or extends arrayList, the list given to the adapter. Scrolling triggers
 * loadMore, which raises page, appends a placeholder row and requests the next page; a failed
 * request removes that placeholder and lowers page again. Tapping a photo sends the whole list as
 * JSON to a full-screen preview.
 */
package com.demo.datingapp.presentation.fragment

import androidx.fragment.app.Fragment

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
import com.demo.datingapp.databinding.FragmentOtherMemberPhotosBinding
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

@AndroidEntryPoint(Fragment::class)
class OtherMemberPhotosFragment :
    Hilt_OtherMemberPhotosFragment(R.layout.fragment_other_member_photos),
    MyPhotosListAdapter.ItemListener {

    lateinit var binding: FragmentOtherMemberPhotosBinding
    lateinit var session: SessionManager
    private val viewModel: BaseViewModel by viewModels()
    var adapter: MyPhotosListAdapter? = null
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    /**
     * Rows shown by the adapter. While a later page is being fetched, the last entry is a
     * placeholder whose loader is "loading".
     */
    var arrayList: ArrayList<MyPhotosModel> = ArrayList()
    /**
     * listCount from the latest successful response. onLoadMore compares arrayList.size with it,
     * so while it is 0 no further page is requested.
     */
    var totalCount = 0
    private var otherMemberId = ""
    val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    /**
     * One-based page number sent with each request. loadMore raises it, and a failed load-more
     * lowers it again.
     */
    var page = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    companion object {
        @JvmStatic
        fun newInstance(responseData: String) =
            OtherMemberPhotosFragment().apply {
                arguments = Bundle().apply {
                    putString("otherMemberId", responseData)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing value comes back as null, and calling toString on it gives the text "null"
            // rather than an empty id.
            otherMemberId = it.getString("otherMemberId").toString()
        }
    }

    private fun init(view: View) {

        binding = FragmentOtherMemberPhotosBinding.bind(view)
        // The progress bar is looked up from the fragment's root view, so the progress layout must
        // be included in the fragment layout.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        session = SessionManager(requireActivity())

        // The response handler uses adapter!!, so the observer and the adapter are set up before
        // the first request is sent.
        handleApiResponse()
        initializeRecyclerView()

        getPhotoListRequest()

    }

    private fun getPhotoListRequest() {
        // Only the first page shows the full spinner; later pages show the placeholder row in the
        // grid instead.
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["page"] = page.toString()
        hashMap["member_id"] = otherMemberId
        // The tag is sent with the request and read back from requestTag in the response, so the
        // shared observer can tell which call answered.
        viewModel.postDataApiCall(
            "https://api.example/api/other-member/get-photo-list",
            hashMap,
            "GET_OTHER_MEMBER_PHOTO_LIST"
        )
    }


    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {

                        mergeProgressbarBinding.progressbar.visibility = View.GONE

                        // Only GET_OTHER_MEMBER_PHOTO_LIST is handled; responses with any other
                        // tag are only logged.
                        val requestTag = response.value["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : ${response.value}")

                        when (requestTag) {
                            "GET_OTHER_MEMBER_PHOTO_LIST" -> {
                                val status =
                                    response.value["status"].asString.equals("success", true)
                                if (status) {
                                    val dataObj = response.value["data"].asJsonObject
                                    totalCount = dataObj["listCount"].asInt
                                    // When listCount is 0, no rows are added, and on page 1 the
                                    // empty layout is shown below.
                                    if (totalCount > 0) {
                                        val list =
                                            gson.fromJson<List<MyPhotosModel>>(
                                                dataObj["list"].asJsonArray,
                                                object : TypeToken<List<MyPhotosModel?>?>() {}.type
                                            )

                                        // Page 1 replaces whatever was shown, so a fresh first
                                        // load does not append to old rows.
                                        if (page == 1) arrayList.clear()

                                        //remove 'loading'
                                        if (list!!.size > 0 && arrayList.size > 0 && arrayList[arrayList.size - 1].loader == "loading") {
                                            arrayList.removeAt(arrayList.size - 1)
                                            arrayList.addAll(list)
                                            adapter!!.notifyDataChanged()
                                        }
                                        // First load: the list is empty, so it receives the whole
                                        // page.
                                        if (arrayList.size == 0) {
                                            arrayList.addAll(list)
                                            adapter!!.notifyDataChanged()
                                            AppDebugLog.print("list size : " + arrayList.size)
                                        }
                                        // An empty page while rows exist stops further load-more
                                        // calls and drops the last row, which on a load-more is
                                        // the placeholder.
                                        if (list.size == 0 && arrayList.size > 0) {
                                            adapter!!.setMoreDataAvailable(false)
                                            //telling adapter to stop calling load more as no more server data available
                                            arrayList.removeAt(arrayList.size - 1)
                                            adapter!!.notifyDataChanged()
                                        }

                                    }
                                    // The empty-state layout is only re-checked after page 1;
                                    // later pages leave it as it is.
                                    if (page == 1) setVisibilityNoRecordsFound()
                                } else {
                                    setVisibilityNoRecordsFound()
                                }
                            }

                        }
                    }
                }

                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // A failed load-more leaves its placeholder row; it is dropped and the page
                    // is stepped back. Load-more stays paused, so a failing page is not requested
                    // over and over.
                    if (arrayList.size > 0 && arrayList[arrayList.size - 1].loader == "loading") {
                        arrayList.removeAt(arrayList.size - 1)
                        adapter!!.notifyItemRemoved(arrayList.size)
                        page--
                    }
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
     * The empty layout is visible only when no rows at all are held.
     */
    fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) binding.layoutNoPhotoFound.visibility =
            View.VISIBLE else binding.layoutNoPhotoFound.visibility = View.GONE
    }

    private fun initializeRecyclerView() {

        adapter = MyPhotosListAdapter(requireContext(), arrayList, false)
        // Three columns per row.
        val layoutManager = GridLayoutManager(requireContext(), 3)

        binding.rvMyPhoto.setHasFixedSize(true)
        binding.rvMyPhoto.layoutManager = layoutManager
        binding.rvMyPhoto.itemAnimator = DefaultItemAnimator()
        adapter!!.setLoadMoreListener(object : MyPhotosListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting to the view's queue runs loadMore after the adapter's own callback has
                // returned, so the list is not changed during that call.
                binding.rvMyPhoto.post(Runnable {
                    // Example: with totalCount 45 and 30 rows held, the next page is fetched; at
                    // 45 rows it is not.
                    if (arrayList.size < totalCount) loadMore()
                })
            }
        })
        binding.rvMyPhoto.adapter = adapter
        adapter!!.setListener(this)
    }


    private fun loadMore() {
        // The page is raised before the request so the next page is asked for. The placeholder is
        // added before notifyItemInserted, so the inserted position is the last index.
        page++
        val model = MyPhotosModel()
        model.loader = "loading" //add loading tag
        arrayList.add(model)
        getPhotoListRequest()
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    override fun itemClicked(model: MyPhotosModel, position: Int) {
        //Open image in full screen
        val imageListStr = Gson().toJson(arrayList)
        val intent = Intent(requireActivity(), ImagePreviewSliderActivity::class.java)
        intent.putExtra("imageListStr", imageListStr)
        intent.putExtra("clicked_position", position)
        startActivity(intent)
    }

    override fun itemAddNewClicked() {
        // Adding photos does nothing here beyond logging, since this screen shows another member's
        // photos.
        AppDebugLog.print("Add New Photo clicked")
    }

    /**
     * Long clicks are ignored on this screen.
     */
    override fun itemLongClicked(model: MyPhotosModel, position: Int, view: View) {}


}
