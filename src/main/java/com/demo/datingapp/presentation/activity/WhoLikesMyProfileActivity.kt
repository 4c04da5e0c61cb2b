/*
 * Shows a paged list of members who liked the user's profile, fetched through the view model and
 * shown in a RecyclerView. onCreate inflates the layout, and init sets up the toolbar, the
 * response observer and the adapter, then asks for page one. When the adapter asks for more,
 * loadMore raises page, appends a loader row and sends the next request. The observer then swaps
 * that row for the new items, or revertLoadMore removes it and steps page back. arrayList is
 * shared with the adapter, so each change to it is followed by an adapter notify.
 */
package com.demo.datingapp.presentation.activity

import androidx.appcompat.app.AppCompatActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityWhoLikesMyProfileBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.WhoLikesMyProfileListAdapter
import com.demo.datingapp.presentation.model.WhoLikesMyProfileModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class WhoLikesMyProfileActivity : Hilt_WhoLikesMyProfileActivity(),
        WhoLikesMyProfileListAdapter.ItemListener {

    private val viewModel: BaseViewModel by viewModels()
    var binding: ActivityWhoLikesMyProfileBinding? = null
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    /**
     * Holds listCount from the last successful response; load-more stops once arrayList.size
     * reaches it, and a loader row counts toward that size.
     */
    var totalCount = 0
    var adapter: WhoLikesMyProfileListAdapter? = null
    /**
     * The adapter holds this same instance, so the list is only changed in place and never
     * reassigned.
     */
    var arrayList = ArrayList<WhoLikesMyProfileModel>()
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    /**
     * One-based page sent with each request; page 1 clears the list and uses the full-screen
     * progress bar instead of a loader row.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhoLikesMyProfileBinding.inflate(layoutInflater)
        // Both merged layouts are bound against the same root so their views can be reached
        // through it.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        mergeToolbarBinding.lblScreenTitle.text = "Who Likes"
        mergeToolbarBinding.btnBack.setOnClickListener{
            finish()
        }


        // The adapter is created before the first request because the observer dereferences it
        // with !! when a response arrives.
        handleApiResponse()
        initializeRecyclerView()

        getListRequest()
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this) { requestObject ->
            when (requestObject) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE

                        // Responses carrying any other requestTag are ignored by this screen.
                        val requestTag = requestObject.value["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : ${requestObject.value}")

                        if (requestTag == "WHO_LIKE_ME_LIST") {

                            if (requestObject.value["status"].asString.equals("success", true)) {
                                val dataObj = requestObject.value["data"].asJsonObject
                                totalCount = dataObj["listCount"].asInt
                                // With listCount 0 the list is left as it is; on page 1 it was
                                // never filled, so the no-records view appears below.
                                if (totalCount > 0) {

                                    val arrData = dataObj["list"].asJsonArray
                                    val getData = gson.fromJson<List<WhoLikesMyProfileModel>>(
                                            arrData,
                                            object : TypeToken<List<WhoLikesMyProfileModel>>() {}.type
                                    )


                                    if (page == 1)
                                        arrayList.clear()
                                    // replace the trailing loading row with the new page
                                    if (getData.isNotEmpty() && arrayList.size > 0) {
                                        // Example: 10 items plus the loader make size 11, so index
                                        // 10 is removed and a page of 10 brings the size to 20.
                                        arrayList.removeAt(arrayList.size - 1)
                                        arrayList.addAll(getData)
                                        adapter!!.notifyDataChanged()

                                    }
                                    // Only the first page reaches this with an empty list; after
                                    // the previous branch the size is above zero, so items are
                                    // never added twice.
                                    if (arrayList.size == 0) {
                                        arrayList.addAll(getData)
                                        adapter!!.notifyDataChanged()
                                        AppDebugLog.print("list size : " + arrayList.size)
                                    }

                                    // An empty page while the loader row is showing means the
                                    // server has no more, so paging is switched off and the loader
                                    // is removed.
                                    if (getData.isEmpty() && arrayList.size > 0) {
                                        adapter!!.setMoreDataAvailable(false)

                                        // telling adapter to stop calling load more as no more server data available
                                        arrayList.removeAt(arrayList.size - 1)
                                        adapter!!.notifyDataChanged()
                                    }


                                }


                                // Only the first page decides the no-records view; later pages
                                // keep the existing rows on screen.
                                if (page == 1) {
                                    setVisibilityNoRecordsFound()
                                }


                            } else {
                                // A non-success status is handled like a failure: any loader row
                                // is dropped and page is stepped back.
                                revertLoadMore()
                                setVisibilityNoRecordsFound()
                            }

                        }
                    }
                }
                is Resource.Failure -> {

                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Rolling back here lets a later scroll request the same page again.
                    revertLoadMore()

                    if (requestObject.isNetworkError) {
                        // Handle network error.
                        snackbar(mergeProgressbarBinding.progressbar, getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        // API returned an error.
                        snackbar(mergeProgressbarBinding.progressbar, "Something went wrong, Please try again later!!")
                    }
                }
            }
        }
    }

    private fun initializeRecyclerView() {
        adapter = WhoLikesMyProfileListAdapter(this, arrayList)
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        binding!!.rvWhoLikesMyProfile.setHasFixedSize(true)
        binding!!.rvWhoLikesMyProfile.layoutManager = mLayoutManager
        binding!!.rvWhoLikesMyProfile.itemAnimator = DefaultItemAnimator()
        adapter!!.setLoadMoreListener(object : WhoLikesMyProfileListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting moves the list change out of the RecyclerView callback that triggered
                // onLoadMore, since changing adapter data during layout is not allowed.
                binding!!.rvWhoLikesMyProfile.post(Runnable {
                    // Example: with totalCount 25 and 20 rows, another page is requested; at 25
                    // nothing happens.
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                })
            }
        })
        binding!!.rvWhoLikesMyProfile.adapter = adapter
        adapter!!.setListener(this)
    }

    private fun loadMore(){
        // Page is raised before the request so that getListRequest sends the new page number.
        page++
        // placeholder row shown while the next page loads
        val model = WhoLikesMyProfileModel()
        model.setLoader("loading")
        arrayList.add(model)
        getListRequest()
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    private fun revertLoadMore() {
        // drop the loader row added by loadMore and step back to the last loaded page
        if (page > 1 && arrayList.size > 0) {
            arrayList.removeAt(arrayList.size - 1)
            // After the removal, size equals the old last index, which is the position of the row
            // just removed.
            adapter!!.notifyItemRemoved(arrayList.size)
            page--
        }
    }

    /**
     * Reads only arrayList, so it must run after the list has been updated for the current
     * response.
     */
    fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) {
            binding!!.layoutNoRecordFound.visibility = View.VISIBLE
        } else {
            binding!!.layoutNoRecordFound.visibility = View.GONE
        }
    }

    private fun getListRequest(){
        // Later pages skip the progress bar because the loader row added by loadMore shows their
        // progress.
        if (page == 1) mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        val hashMap = HashMap<String, String>()
        hashMap["page"] = page.toString()

        viewModel.postDataApiCall(
                "https://app.example/api/who-like-me",
                hashMap,
                "WHO_LIKE_ME_LIST"
        )
    }

    override fun itemClicked(model: WhoLikesMyProfileModel, position: Int) {
        val intent = Intent(this, ViewOtherMemberProfileActivity::class.java)
        // Passes the clicked member's id to the profile screen under the "member_id" key.
        intent.putExtra("member_id", model.memberId)
        startActivity(intent)
    }
}
