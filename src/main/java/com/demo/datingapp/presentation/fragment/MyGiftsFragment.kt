/*
 * Shows the user's gifts in a three-column grid and loads them page by page from a gifts endpoint
 * through a view model. When the view is created, it binds the views, subscribes to the view
 * model's response stream, builds the adapter over a shared list, and only then requests page one.
 * Each tagged success response is parsed with Gson and merged into that list. Reaching the end of
 * the list appends a loader placeholder and requests the next page. A later response or a failure
 * removes that placeholder.
 */
package com.demo.datingapp.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentMyGiftsBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.MyGiftsListAdapter
import com.demo.datingapp.presentation.dialog.RedeemAndSendGiftFullScreenDialog
import com.demo.datingapp.presentation.model.MyGiftsModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class MyGiftsFragment :
  Hilt_MyGiftsFragment(R.layout.fragment_my_gifts),
  MyGiftsListAdapter.ItemListener {
  
  
  lateinit var binding: FragmentMyGiftsBinding
  lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
  internal var adapter: MyGiftsListAdapter? = null
  
  /* for pagination */
  
  internal var totalCount: Int = 0
  
  
  private val viewModel by viewModels<BaseViewModel>()
  
  internal var arrayList = ArrayList<MyGiftsModel>()
  /**
   * Date fields in the parsed gift models are read with this pattern.
   */
  val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
  /**
   * Current page number. loadMore increments it before requesting, and a failure on any later page
   * decrements it again.
   */
  internal var page=1
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    init(view)
  }
  
  private fun init(view: View) {
    binding = FragmentMyGiftsBinding.bind(view)
    mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
    page = 1
    handleApiResponse()
    // The adapter is created before the first request goes out, so the response handler's
    // adapter!! calls find it already set.
    initializeRecyclerView()
    getMyGiftListRequest()
  }
  
  private fun getMyGiftListRequest() {
  
    // The full-screen spinner is shown only for page one; later pages show the loader row in the
    // list instead.
    if(page==1){
      mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
    }
    val params = HashMap<String, String>()
    params["page"] = page.toString()
    viewModel.postDataApiCall(
      "https://gifts-backend.example/api/get-my-gift", params,
      "GET_MY_GIFT_LIST"
    )
  }
  
  private fun handleApiResponse() {
    viewModel.postApiResponse.observe(viewLifecycleOwner) {
      when (it) {
        is Resource.Success -> {
          lifecycleScope.launch {
            mergeProgressbarBinding.progressbar.visibility = View.GONE
            // The tag identifies which request this response answers, and only the gift list tag
            // is handled here.
            val requestTag = it.value["requestTag"].asString
            AppDebugLog.print("getResponse in $requestTag : ${it.value}")
            if (requestTag == "GET_MY_GIFT_LIST") {
              if (it.value["status"].asString.equals("success", true)) {
                val obj = it.value["data"].asJsonObject
                // listCount is the total number of gifts across all pages, and the load-more guard
                // compares it with the list size.
                totalCount = obj["listCount"].asInt
                if (totalCount > 0) {
                  val jsonArray = obj["list"].asJsonArray
                  val arrayList1 = gson.fromJson<List<MyGiftsModel>>(
                    jsonArray,
                    object : TypeToken<List<MyGiftsModel>>() {}.type
                  )
  
                  // Page one replaces the whole list, and the empty list then takes the branch
                  // below.
                  if (page == 1) {
                    arrayList.clear()
                  }
                  // On later pages the last entry is the loader placeholder, so it is dropped
                  // before appending. For example, 30 gifts plus the placeholder make 31; removing
                  // one gives 30, and a new page of 30 brings the list to 60.
                  if (arrayList1.isNotEmpty() && arrayList.isNotEmpty()) {
                    arrayList.removeAt(arrayList.size - 1)
                    arrayList.addAll(arrayList1)
                    adapter!!.notifyDataChanged()
                  }
  
                  if (arrayList.isEmpty()) {
                    arrayList.addAll(arrayList1)
                    adapter!!.notifyDataChanged()
                    AppDebugLog.print("list size : ${arrayList.size}")
                  }
  
                  // An empty page means nothing more to load, so paging stops and the placeholder
                  // is removed.
                  if (arrayList1.isEmpty() && arrayList.isNotEmpty()) {
                    adapter!!.setMoreDataAvailable(false)
                    arrayList.removeAt(arrayList.size - 1)
                    adapter!!.notifyDataChanged()
                  }
                }
                // The empty-state layout is re-evaluated only for the first page.
                if (page==1) {
                  setVisibilityNoRecordsFound()
                }
              } else {
                setVisibilityNoRecordsFound()
              }
            }
          }
        }
        
        is Resource.Failure -> {
          mergeProgressbarBinding.progressbar.visibility = View.GONE
          // Rolls back the placeholder and the page number so that the next load retries the same
          // page. With 31 entries, index 30 is removed; the size then becomes 30, which is the
          // position passed to notifyItemRemoved.
          if (page > 1 && arrayList.isNotEmpty()) {
            arrayList.removeAt(arrayList.size - 1)
            adapter!!.notifyItemRemoved(arrayList.size)
            page--
          }
          if (it.isNetworkError) {
            mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
          } else {
            mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
          }
        }
      }
    }
  }
  
  internal fun setVisibilityNoRecordsFound() {
    if (arrayList.isEmpty()) {
      binding.layoutNoGiftFound.visibility = View.VISIBLE
    } else {
      binding.layoutNoGiftFound.visibility = View.GONE
    }
  }
  
  private fun initializeRecyclerView() {
    adapter = MyGiftsListAdapter(requireContext(), arrayList)
    val gridLayoutManager = GridLayoutManager(requireContext(), 3)
    binding.rvGifts.setHasFixedSize(true)
    binding.rvGifts.layoutManager = gridLayoutManager
    binding.rvGifts.itemAnimator = DefaultItemAnimator()
    adapter!!.setLoadMoreListener(
      object : MyGiftsListAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
          binding.rvGifts.post {
            // Runs on the list view's message queue, and loads only while fewer items than
            // listCount are shown. For example, with 30 of 45 gifts loaded, page two is fetched.
            if (arrayList.size < totalCount) {
              loadMore()
            }
          }
        }
      }
    )
    binding.rvGifts.adapter = adapter
    adapter!!.setListener(this)
  }
  
  /**
   * Adds a loader model as the last entry, which the response handler later removes or replaces.
   */
  private fun loadMore() {
    page++
    val model = MyGiftsModel()
    model.setLoader("loading")
    arrayList.add(model)
    getMyGiftListRequest()
    adapter!!.notifyItemInserted(arrayList.size - 1)
  }
  
  
  /**
   * Status "0" opens the redeem dialog for the gift's id, "1" and "2" show a snackbar, and any
   * other status does nothing.
   */
  override fun itemClicked(model: MyGiftsModel, position: Int) {
    if (model.status == "0") {
      val dialog = RedeemAndSendGiftFullScreenDialog(model.id!!)
      dialog.show(parentFragmentManager, "DIALOG_REDEEM_GIFT")
    }
    if (model.status == "1") {
      mergeProgressbarBinding.progressbar.snackbar("You have already redeemed this gift.")
    }
    if (model.status == "2") {
      mergeProgressbarBinding.progressbar.snackbar("Your withdrawal request is under process.")
    }
  }

}
