/*
 * Shows another member's friends as a three-column grid that loads more pages on scroll, and opens
 * a profile when an entry is tapped. onCreate reads the member id from the arguments, and init
 * then binds the views, attaches the response observer, builds the RecyclerView and asks for page
 * 1. Each request goes through BaseViewModel with a request tag, and the observer uses that tag to
 * route the JSON reply. The reply is parsed with Gson into arrayList, the same list the adapter
 * holds. When scrolling reaches the end, loadMore raises page and appends a loader row, which the
 * next response or failure removes.
 */
package com.demo.datingapp.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentOtherMemberFriendsBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileSameGenderActivity
import com.demo.datingapp.presentation.adapters.MyFriendsListAdapter
import com.demo.datingapp.presentation.model.MyFriendsModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.HashMap

@AndroidEntryPoint(Fragment::class)
class OtherMemberFriendsFragment : Hilt_OtherMemberFriendsFragment(R.layout.fragment_other_member_friends),
    MyFriendsListAdapter.ItemListener {

    lateinit var binding: FragmentOtherMemberFriendsBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    private var adapter: MyFriendsListAdapter? = null
    /**
     * Holds the server's listCount, the total across all pages. loadMore only runs while arrayList
     * is shorter than this.
     */
    private var totalCount: Int = 0
    private val viewModel: BaseViewModel by viewModels()
    /**
     * This same instance is handed to the adapter, so every change here must be followed by an
     * adapter notify call.
     */
    private val arrayList: ArrayList<MyFriendsModel> = ArrayList()

    /**
     * If the argument is absent, getString yields null and toString turns it into the text "null",
     * which is then sent as member_id.
     */
    private var otherMemberId: String = ""

    lateinit var session: SessionManager
    /**
     * Parses each list entry into MyFriendsModel, reading date fields with this pattern.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    /**
     * The page number sent to the server starts at 1. Page 1 also shows the full-screen progress
     * bar and resets the list.
     */
    private var page: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            otherMemberId = it.getString("otherMemberId").toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init(view)
    }

    private fun init(view: View?) {

        binding = FragmentOtherMemberFriendsBinding.bind(view!!)
        // The progress bar layout is merged into the fragment layout, so it is bound from the same
        // root view.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        session = SessionManager(requireActivity())

        handleApiResponse()
        // The adapter is created here, before the first request is sent, because the response
        // handler dereferences adapter with !!.
        initializeRecyclerView()

        getFriendListRequest()

    }

    private fun getFriendListRequest() {
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        }

        // The form fields are the page number and the member whose friends are listed.
        val field: MutableMap<String, String> = HashMap()
        field["page"] = page.toString()
        field["member_id"] = otherMemberId

        viewModel.postDataApiCall(
            "https://dating.example/api/other-member/get-friend-list",
            field,
            "GET_OTHER_MEMBER_FRIEND_LIST"
        )
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(
            viewLifecycleOwner
        ) { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        // The server echoes back the tag it was given, so one shared LiveData can
                        // carry replies for several request kinds. Tags not matched below are
                        // ignored.
                        val requestTag = response.value["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : ${response.value}")

                        when (requestTag) {

                            "GET_OTHER_MEMBER_FRIEND_LIST" -> {
                                if (response.value["status"].asString.equals(
                                        "success", ignoreCase = true
                                    )
                                ) {

                                    val dataObject = response.value["data"].asJsonObject

                                    // listCount is the overall total, not the size of this page.
                                    // When it is 0, the list is left untouched.
                                    totalCount = dataObject["listCount"].asInt

                                    if (totalCount > 0) {

                                        val dataArray = dataObject["list"].asJsonArray

                                        val topHomeFeedList: List<MyFriendsModel> = gson.fromJson(
                                            dataArray,
                                            object : TypeToken<List<MyFriendsModel>>() {}.type
                                        )

                                        // A fresh first page replaces any earlier contents.
                                        if (page == 1) {
                                            arrayList.clear()
                                        }

                                        // replace the trailing loader row with the next page
                                        if (topHomeFeedList.size > 0 && hasLoaderRow()) {
                                            // For example, with 30 items plus the loader row, the
                                            // list drops to 30 and then grows to 60 when the next
                                            // 30 arrive.
                                            arrayList.removeAt(arrayList.size - 1)
                                            arrayList.addAll(topHomeFeedList)
                                            adapter!!.notifyDataChanged()
                                        }

                                        // On page 1 there is no loader row, so the branch above is
                                        // skipped and the first page is added here to the cleared
                                        // list.
                                        if (arrayList.size == 0) {
                                            arrayList.addAll(topHomeFeedList)
                                            adapter!!.notifyDataChanged()

                                            AppDebugLog.print("list size : ${arrayList.size}")
                                        }

                                        // An empty later page means nothing is left, so the
                                        // adapter stops asking for more and the loader row is
                                        // dropped.
                                        if (topHomeFeedList.size == 0 && hasLoaderRow()) {
                                            adapter!!.setMoreDataAvailable(false)

                                            arrayList.removeAt(arrayList.size - 1)
                                            adapter!!.notifyDataChanged()
                                        }
                                    }

                                    // The empty-state view is only re-evaluated after the first
                                    // page.
                                    if (page == 1) {
                                        setVisibilityNoRecordsFound()
                                    }
                                } else {
                                    setVisibilityNoRecordsFound()
                                }
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // A failed later page removes its loader row and rolls page back. For example,
                    // if page 3 fails, page returns to 2, so the next scroll asks for page 3
                    // again.
                    if (page > 1 && hasLoaderRow()) {
                        arrayList.removeAt(arrayList.size - 1)
                        // After the removal, arrayList.size equals the old index of the removed
                        // row.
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
        }
    }

    /**
     * A row counts as a loader only if its loader field holds the marker string that loadMore
     * sets.
     */
    private fun hasLoaderRow(): Boolean =
        arrayList.isNotEmpty() && arrayList[arrayList.size - 1].loader == "loading"

    internal fun setVisibilityNoRecordsFound() {
        if (arrayList.size == 0) {
            binding.layoutNoFriendsFound.visibility = View.VISIBLE
        } else {
            binding.layoutNoFriendsFound.visibility = View.GONE
        }
    }

    private fun initializeRecyclerView() {

        adapter = MyFriendsListAdapter(requireContext(), arrayList)
        val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 3)

        binding.rvFriends.setHasFixedSize(true)
        binding.rvFriends.layoutManager = mLayoutManager
        binding.rvFriends.itemAnimator = DefaultItemAnimator()

        adapter!!.setLoadMoreListener(object : MyFriendsListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // The change is posted so the list is modified after the current RecyclerView
                // callback has finished. The size check then stops paging once every listed friend
                // is loaded.
                binding.rvFriends.post {
                    if (arrayList.size < totalCount) {
                        loadMore()
                    }
                }
            }
        })

        binding.rvFriends.adapter = adapter

        adapter!!.setListener(this)

    }

    private fun loadMore() {
        // The page is raised before the request so that the request asks for the next page.
        page++

        // placeholder row shown while the next page loads
        val myFriendsModel = MyFriendsModel()
        myFriendsModel.loader = "loading"
        arrayList.add(myFriendsModel)

        getFriendListRequest()

        // The reply arrives later, so the loader row stays visible until the response handler or
        // the failure path removes it.
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    override fun itemClicked(model: MyFriendsModel, position: Int) {
        val intent = Intent(requireActivity(), ViewOtherMemberProfileSameGenderActivity::class.java)
        // The profile screen receives the tapped friend's member id under the member_id key.
        intent.putExtra("member_id", model.getMemberId())
        startActivity(intent)
    }

    override fun itemLongClicked(model: MyFriendsModel, position: Int, view: View) {

    }

    companion object {
        @JvmStatic
        fun newInstance(responseData: String) = OtherMemberFriendsFragment().apply {
            arguments = Bundle().apply {
                putString("otherMemberId", responseData)
            }
        }
    }
}
