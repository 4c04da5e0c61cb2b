/*
 * Shows a paged notification list: each page is requested by posting a page number through the
 * shared view model, and the reply comes back through the view model's `postApiResponse` observer,
 * tagged with a request tag. Page 1 shows the full-screen progress bar. Later pages add a
 * placeholder row marked "loading" to `arrayList` and remove it once the reply or failure arrives.
 * `page` and `totalCount` are shared between the request, the observer and the adapter's load-more
 * callback, and together they decide when paging stops.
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
import com.demo.datingapp.databinding.ActivityNotificationListBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.NotificationListAdapter
import com.demo.datingapp.presentation.model.NotificationModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class NotificationListActivity : Hilt_NotificationListActivity() {
    var binding: ActivityNotificationListBinding? = null
    var adapter: NotificationListAdapter? = null
    var arrayList: ArrayList<NotificationModel> = ArrayList()
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    private val viewModel: BaseViewModel by viewModels()

    /**
     * Parses list items into `NotificationModel`, reading any date fields in this exact pattern.
     */
    val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    /**
     * The page to request next, starting at 1; `loadMore` raises it and a failed later page lowers
     * it again.
     */
    var page = 1
    var totalCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationListBinding.inflate(layoutInflater)
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        mergeToolbarBinding.lblScreenTitle.text = "Notifications"
        mergeToolbarBinding.btnBack.setOnClickListener {
            finish()
        }
        // The observer is registered before the first request is sent, so the first reply is not
        // missed.
        handleApiResponse()
        initializeRecyclerView()
        getNotificationListRequest()
    }

    private fun getNotificationListRequest() {
        if (page==1){
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["page"] = page.toString()

        viewModel.postDataApiCall(
            "https://api.example/api/notification/list",
            hashMap,
            "GEL_NOTIFICATION_LIST"
        )
    }
    private fun handleApiResponse() {
        // The view model is shared by several requests, so each reply is matched to this screen by
        // its "requestTag".
        viewModel.postApiResponse.observe(this@NotificationListActivity) { response: Resource<JsonObject> ->
            if (response is Resource.Success) {
                lifecycleScope.launch {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    val requestTag: String = response.value["requestTag"].asString
                    AppDebugLog.print("getResponse in $requestTag : ${response.value}")

                    when (requestTag) {
                        "GEL_NOTIFICATION_LIST" -> {

                            val status = response.value["status"].asString

                            if (status.equals("success", ignoreCase = true)) {
                                val jsonObjData = response.value["data"].asJsonObject
                                // `listCount` is the server's total across all pages, not the size
                                // of this page; the load-more check compares it against
                                // `arrayList.size`.
                                totalCount = jsonObjData["listCount"].asInt


                                if (totalCount > 0) {
                                    val list = gson.fromJson<List<NotificationModel>>(
                                        jsonObjData["list"].asJsonArray,
                                        object : TypeToken<List<NotificationModel?>?>() {}.type
                                    )

                                    // A first-page reply replaces the whole list rather than
                                    // appending to it.
                                    if (page == 1) {
                                        arrayList.clear()
                                    }
                                    if (list.isNotEmpty()) {
                                        // On later pages the last row is the "loading"
                                        // placeholder; it is removed before appending, so 10 items
                                        // plus the placeholder (11 rows) plus a new page of 10
                                        // gives 20 rows.
                                        if (arrayList.isNotEmpty()) {
                                            arrayList.removeAt(arrayList.size - 1)
                                            arrayList.addAll(list)
                                            adapter!!.notifyDataChanged()
                                        }
                                    }

                                    // On page 1 the list was just cleared, so the block above was
                                    // skipped and the first page is added here instead.
                                    if (arrayList.size == 0) {
                                        arrayList.addAll(list)
                                        adapter!!.notifyDataChanged()
                                        AppDebugLog.print("list size : ${arrayList.size}")
                                    }

                                    // An empty later page ends paging: the adapter stops asking
                                    // for more and the placeholder row is dropped.
                                    if (list.isEmpty()) {
                                        if (arrayList.isNotEmpty()) {
                                            adapter!!.setMoreDataAvailable(false)
                                            arrayList.removeAt(arrayList.size - 1)
                                            adapter!!.notifyDataChanged()
                                        }
                                    }
                                }
                                // The empty-state layout is only updated for the first page; later
                                // pages never change it.
                                if (page == 1) {
                                    setVisibilityNoRecordsFound()
                                }

                            } else {
                                setVisibilityNoRecordsFound()
                            }
                        }
                    }
                }
            } else if (response is Resource.Failure) {
                mergeProgressbarBinding.progressbar.visibility = View.GONE
                if (page > 1) {
                    // Stepping `page` back makes the next load-more request the same page again.
                    page = page - 1
                    // The last row is removed only if it is the placeholder, so real notifications
                    // are never dropped.
                    if (arrayList.isNotEmpty() && arrayList[arrayList.size - 1].loader == "loading") {
                        arrayList.removeAt(arrayList.size - 1)
                        // After the removal, `arrayList.size` equals the removed row's former
                        // index.
                        adapter!!.notifyItemRemoved(arrayList.size)
                    }
                }
                if (response.isNetworkError) {
                    mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                } else {
                    mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                }
            }
        }
    }

    internal fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) {
            binding!!.layoutNoRecordFound.visibility = View.VISIBLE
        } else {
            binding!!.layoutNoRecordFound.visibility = View.GONE
        }
    }

    private fun initializeRecyclerView() {

        adapter = NotificationListAdapter(this@NotificationListActivity, arrayList)
        val layoutManger = LinearLayoutManager(this@NotificationListActivity)
        binding!!.rvNotifications.setHasFixedSize(true)
        binding!!.rvNotifications.layoutManager = layoutManger
        binding!!.rvNotifications.itemAnimator = DefaultItemAnimator()

        adapter!!.loadMoreListener = object : NotificationListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting delays the check until the RecyclerView is done with its current pass,
                // before the list is changed.
                binding!!.rvNotifications.post {
                    // Further pages are requested only while fewer rows are held than the server's
                    // `listCount`.
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                }
            }
        }
        //add the predine adapter to the reycleriview
        binding!!.rvNotifications.adapter = adapter
    }

    private fun loadMore() {
        page = page + 1
        // An empty model with `loader` set to "loading" acts as the placeholder row at the end of
        // the list.
        val data = NotificationModel()
        data.loader = "loading"
        arrayList.add(data)

        getNotificationListRequest()
        // The placeholder's index is the last one, e.g. 10 when 10 notifications are already
        // shown.
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }
}
