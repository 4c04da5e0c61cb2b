/*
 * Shows a paged list of claimed incoming-call requests. init sets up the toolbar, subscribes to
 * the view model's shared response stream, builds the RecyclerView and then asks for page 1. Each
 * request sends the page number with a tag, and the observer ignores responses carrying other
 * tags. Scrolling near the end can call loadMore, which increments page, appends a placeholder row
 * and requests the next page. A success replaces that row with the new items, and a failure
 * removes it and steps page back.
 */
package com.demo.datingapp.presentation.activity

import androidx.appcompat.app.AppCompatActivity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityIncomingCallClaimedRequestBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.MyWithdrawRequestListAdapter
import com.demo.datingapp.presentation.model.MyWithdrawRequestModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class IncomingCallClaimedRequestActivity : Hilt_IncomingCallClaimedRequestActivity(),
    MyWithdrawRequestListAdapter.ItemListener {

    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    var binding: ActivityIncomingCallClaimedRequestBinding? = null
    var adapter: MyWithdrawRequestListAdapter? = null
    var totalCount = 0
    var arrayList: ArrayList<MyWithdrawRequestModel> = ArrayList()
    private val viewModel : BaseViewModel by viewModels()

    /**
     * Any Date fields in the parsed rows are read with this pattern.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    /**
     * The 1-based page to request next. loadMore raises it and a failed later page lowers it
     * again.
     */
    var page :kotlin.Int= 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIncomingCallClaimedRequestBinding.inflate(layoutInflater)
        // The toolbar and progress views sit inside the activity layout, so their bindings come
        // from the same root.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {

        mergeToolbarBinding.lblScreenTitle!!.text = "My Claimed Request"

        mergeToolbarBinding.btnBack!!.setOnClickListener{
            finish()
        }

        handleApiResponse()

        initializeRecyclerView()

        getRequestListRequest()


    }

    private fun getRequestListRequest(){
        // Only the first page shows the full-screen spinner. Later pages show the placeholder row
        // instead.
        if (page == 1){
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        val params = hashMapOf<String, String>()
        params["page"] = page.toString()
        // The observer matches this tag against the response's requestTag to pick out this
        // screen's replies.
        viewModel.postDataApiCall("https://dating.example/api/setting/incoming-call-claimed-request", params, "GET_INCOMING_CALL_CLAIMED_REQUEST_LIST")
    }

    private fun handleApiResponse(){
        viewModel.postApiResponse.observe(this, androidx.lifecycle.Observer {response->
            when(response){
                is Resource.Success -> {
                    lifecycleScope.launch {
                        // The spinner is hidden for every success, including responses with other
                        // tags.
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val responseObj = (response.value as JsonObject)
                        val requestTag = responseObj["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : ${response.value}")

                        if (requestTag == "GET_INCOMING_CALL_CLAIMED_REQUEST_LIST"){
                            // The status is compared without regard to case. Any other status only
                            // re-checks the empty state from the rows already held.
                            if ((response.value)["status"].asString.equals("success", true)){
                                val dataObj = responseObj["data"].asJsonObject
                                totalCount = dataObj["listCount"].asInt
                                // When listCount is 0, the rows are left as they were.
                                if(totalCount > 0){
                                    val listArray = dataObj["list"].asJsonArray
                                    val type =
                                        object : TypeToken<List<MyWithdrawRequestModel?>?>() {}.type
                                    val contactList = gson.fromJson<List<MyWithdrawRequestModel>>(listArray, type)

                                    // Page 1 replaces the whole list instead of appending to it.
                                    if(page == 1){
                                        arrayList.clear()
                                    }

                                    // replace the trailing loader row with the next page
                                    if (contactList.isNotEmpty() && arrayList.size > 0){
                                        arrayList.removeAt(arrayList.size - 1)
                                        arrayList.addAll(contactList)
                                        adapter!!.notifyDataChanged()
                                    }
                                    // This branch is reached only on page 1 after the clear,
                                    // because later pages still hold rows. For example, 10 items
                                    // on page 1 give a size of 10.
                                    if (arrayList.size == 0) {
                                        arrayList.addAll(contactList)
                                        adapter!!.notifyDataChanged()
                                        AppDebugLog.print("list size : ${arrayList.size}")
                                    }

                                    // An empty later page means there is nothing more to load. For
                                    // example, 20 items plus the placeholder make 21 rows, and
                                    // removeAt(20) leaves the 20 items.
                                    if (contactList.isEmpty() && arrayList.size > 0){
                                        adapter!!.setMoreDataAvailable(false)
                                        arrayList.removeAt(arrayList.size-1)
                                        adapter!!.notifyDataChanged()
                                    }
                                }
                                // The empty-state view is updated only after a successful first
                                // page.
                                if(page == 1){
                                    setVisibilityNoRecordsFound()
                                }
                            }else{
                                setVisibilityNoRecordsFound()
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // A failed later page drops its loader row and steps page back. Load-more stays paused, so a
                    // failing page is not requested over and over.
                    if (page > 1 && arrayList.isNotEmpty() && arrayList[arrayList.size - 1].loader == "loading") {
                        page--
                        arrayList.removeAt(arrayList.size - 1)
                        // After the removal, the size equals the removed index. For example, 21
                        // rows shrink to 20, so index 20 is reported as removed.
                        adapter!!.notifyItemRemoved(arrayList.size)
                    }
                    // The snackbar wording depends on whether the failure was a network error.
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
     * Shows the empty-state layout only when no rows are held, placeholder rows included.
     */
    internal fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) {
            binding!!.layoutNoRecordFound.visibility = View.VISIBLE
        } else {
            binding!!.layoutNoRecordFound.visibility = View.GONE
        }
    }

    private fun initializeRecyclerView() {

        // The adapter is given arrayList, so every change to that list here is followed by a
        // notify call.
        adapter = MyWithdrawRequestListAdapter(this, arrayList, false)
        val layoutManager = LinearLayoutManager(this)
        binding!!.rvMyRequest.setHasFixedSize(true)
        binding!!.rvMyRequest.layoutManager = layoutManager
        binding!!.rvMyRequest.itemAnimator = DefaultItemAnimator()
        adapter!!.setLoadMoreListener(object : MyWithdrawRequestListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting runs the list change and the insert notification after the
                // RecyclerView's current pass, not during it.
                binding!!.rvMyRequest.post {
                    val size = arrayList.size
                    // Loads more only while fewer rows are held than listCount. For example, 20
                    // rows of 25 request the next page, and 25 of 25 stop.
                    if (size < totalCount) {
                        loadMore()
                    }
                }
            }
        })

        binding!!.rvMyRequest.adapter = adapter
        adapter!!.setListener(this)
    }

    private fun loadMore() {
        // The page is raised before the request so the new number is sent. Because page is now
        // above 1, the spinner stays hidden.
        page++
        // placeholder row shown while the next page loads
        val 	model = MyWithdrawRequestModel()
        // The failure handler looks for this "loading" marker to tell the placeholder apart from
        // real rows.
        model.loader = "loading"
        arrayList.add(model)
        getRequestListRequest()
        val scrollGroup: Runnable = object : Runnable {
            override fun run() {
                // Runs at once on the same thread and reports the placeholder at its index, size
                // minus 1.
                adapter!!.notifyItemInserted(arrayList.size - 1)
            }
        }
        scrollGroup.run()
    }

    override fun itemClicked(model: MyWithdrawRequestModel, position: Int) {

    }


}
