/*
 * Shows a swipeable stack of member cards fetched page by page from the server, and lets the user
 * skip, like, unlike or send a friend request to the card on top. Every server call goes through
 * the view model's postDataApiCall with a request tag, and one observer reads that tag back from
 * the JSON reply to decide what to do. init must run first, since the manager and adapter it
 * builds are used with !! by the handlers. Card events from the layout manager set
 * appearedMemberModel, which the like and friend buttons act on. The same events drive paging
 * through count, page and totalCount.
 */
package com.demo.datingapp.presentation.fragment

import androidx.fragment.app.Fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentDiscoverBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileActivity
import com.demo.datingapp.presentation.adapters.CardStackAdapter
import com.demo.datingapp.presentation.model.CardMemberModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Serves as listener for both the card stack's swipe events and the adapter's item clicks; Hilt
 * supplies the generated base class.
 */
@AndroidEntryPoint(Fragment::class)
class DiscoverFragment : Hilt_DiscoverFragment(R.layout.fragment_discover), CardStackListener,
    CardStackAdapter.ItemListener {

    lateinit var binding: FragmentDiscoverBinding
    /**
     * Turns the reply's list array into CardMemberModel objects; any date fields are read with
     * this month-day-year, 12-hour pattern.
     */
    val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private val viewModel by viewModels<BaseViewModel>()
    /**
     * The member whose card is currently on top, set in onCardAppeared; it stays null until the
     * first card shows, which is why likeRequest returns early.
     */
    var appearedMemberModel: CardMemberModel? = null
    /**
     * Server page number; starts at 1, is raised by loadMore and is reset by the refresh button.
     * Only page 1 shows the full-screen progress.
     */
    var page: Int = 1
    var cardsAdapter: CardStackAdapter? = null
    /**
     * Cards swiped since the last refresh, compared with the size of memberList to tell when the
     * stack has run out.
     */
    var count = 0
    /**
     * listCount from the last list reply; paging stops once memberList reaches it.
     */
    var totalCount = 0
    var manager: CardStackLayoutManager? = null
    val memberList = ArrayList<CardMemberModel>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentDiscoverBinding.bind(view)
        // The progress bar binding is bound from the same root view, so both bindings refer to
        // views inside this fragment's layout.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        // The manager reports swipes and appearances back to this fragment's CardStackListener
        // methods.
        manager = CardStackLayoutManager(requireActivity(), this@DiscoverFragment)
        // Order matters: the observer and the adapter must exist before the first page request,
        // because its reply fills memberList and calls into cardsAdapter.
        handleApiResponse()
        initMemberListInCardStack()
        getMemberListRequest()
        // Skip makes no server call: it sets a left swipe animation and swipes the top card in
        // code.
        binding.btnSwipeLeft.setOnClickListener(View.OnClickListener {
            val setting = SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(DecelerateInterpolator())
                .build()
            manager!!.setSwipeAnimationSetting(setting)
            binding.swipeStack.swipe()
        })
        binding.btnLike.setOnClickListener(View.OnClickListener {
            likeRequest()
        })
        // Refresh resets paging, so the next list reply finds memberList empty and fills it from
        // scratch instead of appending.
        binding.btnRefresh.setOnClickListener(View.OnClickListener {
            binding.layoutDataNotAvailable.visibility = View.GONE
            count = 0
            page = 1
            memberList.clear()
            getMemberListRequest()
        })
        // Asks for confirmation in a dialog, then posts a friend request for the card on top; the
        // card is swiped away only when the reply reports success.
        binding.btnSendFriend.setOnClickListener(View.OnClickListener {
            val builder = AlertDialog.Builder(requireActivity())
            val dialogView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.dialog_send_friend_request_2_full_screen, null)
            builder.setView(dialogView)

            val alertDialog = builder.create()

            val btnSend: Button = dialogView.findViewById(R.id.btnSend1)

            val btnCancel: Button = dialogView.findViewById(R.id.btnCancel1)

            btnSend.setOnClickListener {
                mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
                val mp = HashMap<String, String>()
                mp["receiver_member_id"] = appearedMemberModel!!.id!!
                viewModel.postDataApiCall(
                    "https://app.example/api/friend-request/send-request",
                    mp,
                    "SEND_FRIEND_REQUEST"
                )
                // The dialog closes at once; the observer later shows the outcome as a snackbar.
                alertDialog.dismiss()
            }
            btnCancel.setOnClickListener {
                alertDialog.dismiss()
            }
            alertDialog.show()
        })

    }

    /**
     * Toggles the like on the top card. An already liked member (isLike 1) is unliked, after a
     * confirm dialog, by sending is_like 0; otherwise is_like 1 is sent at once. Both use the
     * LIKE_MEMBER_REQUEST tag, so a successful reply swipes the card right either way.
     */
    private fun likeRequest() {
        if (appearedMemberModel == null) return
        if (appearedMemberModel!!.isLike!! == 1) {
            val builder = AlertDialog.Builder(requireActivity())
            val dialogView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.dialog_unlike_full_screen, null)
            builder.setView(dialogView)
            val alertDialog = builder.create()
            val btnSend: Button = dialogView.findViewById(R.id.btnSend1)
            val btnCancel: Button = dialogView.findViewById(R.id.btnCancel1)
            btnSend.setOnClickListener {
                mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
                val mp = HashMap<String, String>()
                mp["receiver_member_id"] = appearedMemberModel!!.id!!
                mp["is_like"] = "0"
                viewModel.postDataApiCall(
                    "https://app.example/api/other-member/like",
                    mp,
                    "LIKE_MEMBER_REQUEST"
                )
                alertDialog.dismiss()
            }
            btnCancel.setOnClickListener {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } else {
            val mp = HashMap<String, String>()
            mp["receiver_member_id"] = appearedMemberModel!!.id!!
            mp["is_like"] = "1"
            viewModel.postDataApiCall(
                "https://app.example/api/other-member/like",
                mp,
                "LIKE_MEMBER_REQUEST"
            )
        }
    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Requests the current page. Only page 1 shows the spinner and the white cover, so later pages
     * load in the background without hiding the stack.
     */
    private fun getMemberListRequest() {
        if (page == 1) {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
            binding.layoutBGWhite.visibility = View.VISIBLE
        }
        val mp = HashMap<String, String>()
        mp["page"] = page.toString()
        viewModel.postDataApiCall(
            "https://app.example/api/other-member/discovered",
            mp,
            "GEL_DISCOVER_MEMBER_LIST"
        )
    }


    /**
     * One observer handles every request posted through the view model. The reply's requestTag
     * field picks the branch, so each tag here must match the tag passed to postDataApiCall.
     */
    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(viewLifecycleOwner) { response ->
            if (response is Resource.Success) {
                lifecycleScope.launch {
                    // Any success hides the page-1 spinner and cover, whatever the tag.
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    binding.layoutBGWhite.visibility = View.GONE
                    val js = response.value
                    val requestTag = js.get("requestTag").asString
                    AppDebugLog.print("getResponse in $requestTag : $js")
                    when (requestTag) {
                        "SEND_FRIEND_REQUEST" -> {
                            mergeProgressbarBinding.progressbar.snackbar(js.get("message").asString)
                            // Status is compared ignoring case; the server message is shown either
                            // way, but only success swipes the card right.
                            if (js.get("status").asString.equals("success", true)) {
                                val setting = SwipeAnimationSetting.Builder()
                                    .setDirection(Direction.Right)
                                    .setDuration(Duration.Normal.duration)
                                    .setInterpolator(DecelerateInterpolator())
                                    .build()
                                manager!!.setSwipeAnimationSetting(setting)
                                binding.swipeStack.swipe()
                            }
                        }
                        "GEL_DISCOVER_MEMBER_LIST" -> {
                            if (js.get("status").asString.equals("success", true)) {
                                val data = js.get("data").asJsonObject
                                // listCount is the total available on the server, not the size of
                                // this page; paging compares memberList size against it.
                                totalCount = data.get("listCount").asInt
                                if (totalCount > 0) {
                                    val jsonElements = data.get("list").asJsonArray
                                    val list: ArrayList<CardMemberModel> = gson.fromJson(
                                        jsonElements,
                                        object : TypeToken<ArrayList<CardMemberModel?>?>() {}.type
                                    )
                                    // Three cases by size. With cards already held, a non-empty
                                    // page is appended through loadPaginateData. With none held,
                                    // the page becomes the first batch. An empty page after
                                    // earlier ones tells the adapter no more data is coming. For
                                    // example, page 1 with 10 members fills memberList, and page 2
                                    // with 10 more is appended.
                                    if (list.size > 0 && memberList.size > 0) {
                                        loadPaginateData(list)
                                    }
                                    if (memberList.size == 0) {
                                        memberList.addAll(list)
                                        cardsAdapter!!.notifyDataChanged()
                                        AppDebugLog.print("list size : ${memberList.size}")
                                    }
                                    if (list.size == 0 && memberList.size > 0) {
                                        cardsAdapter!!.setMoreDataAvailable(false)
                                        cardsAdapter!!.notifyDataChanged()
                                    }
                                }
                                // Only the first page decides whether the empty-state layout
                                // appears; later pages leave it alone.
                                if (page == 1) {
                                    setVisibilityNoRecordsFound()
                                }
                            } else {
                                // A non-success status shows the empty layout only when memberList
                                // holds no cards.
                                setVisibilityNoRecordsFound()
                            }
                        }
                        "LIKE_MEMBER_REQUEST" -> {
                            mergeProgressbarBinding.progressbar.snackbar(js.get("message").asString)
                            if (js.get("status").asString.equals("success", true)) {
                                val setting = SwipeAnimationSetting.Builder()
                                    .setDirection(Direction.Right)
                                    .setDuration(Duration.Normal.duration)
                                    .setInterpolator(DecelerateInterpolator())
                                    .build()
                                manager!!.setSwipeAnimationSetting(setting)
                                binding.swipeStack.swipe()
                            }
                        }
                    }
                }
            } else if (response is Resource.Failure) {
                // On failure the spinner is hidden and the empty layout appears only if nothing
                // has loaded yet. The snackbar tells a network error apart from any other failure.
                mergeProgressbarBinding.progressbar.visibility = View.GONE
                binding.layoutBGWhite.visibility = View.GONE
                if (memberList.size == 0) {
                    binding.layoutDataNotAvailable.visibility = View.VISIBLE
                }
                if (response.isNetworkError) {
                    mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                } else {
                    mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                }
            }
        }
    }

    /**
     * Adds the new page to the list returned by getSpots, hands it back with setSpots and reports
     * an insert at the old end, so cards already in the stack are not rebound. For example, 10
     * spots plus 10 new gives an insert of 10 items starting at position 10.
     */
    fun loadPaginateData(newList: ArrayList<CardMemberModel>) {
        AppDebugLog.print("loadPaginateData cardItems size :${memberList.size}")
        AppDebugLog.print("loadPaginateData getSpots size :${cardsAdapter!!.getSpots().size}")
        // With 10 cards already held, this is 10.
        val oldSpotSize = cardsAdapter!!.getSpots().size
        val oldData = cardsAdapter!!.getSpots()
        val totalWithNew = ArrayList<CardMemberModel>()
        oldData.addAll(newList)
        AppDebugLog.print("loadPaginateData old :${oldData.size}")
        AppDebugLog.print("loadPaginateData totalWithNew :${oldData.size}")
        cardsAdapter!!.setSpots(oldData)
        AppDebugLog.print("loadPaginateData after set spot :${cardsAdapter!!.getSpots().size}")
        cardsAdapter!!.notifyItemRangeInserted(oldSpotSize, newList.size)
    }

    /**
     * Shows the empty layout when memberList holds no cards and hides it otherwise.
     */
    fun setVisibilityNoRecordsFound() {
        if (memberList.size == 0) {
            binding.layoutDataNotAvailable.visibility = View.VISIBLE
        } else {
            binding.layoutDataNotAvailable.visibility = View.GONE
        }
    }

    /**
     * Shows three cards stacked from the top, with no rotation, horizontal swipes only and a swipe
     * threshold of 0.5. The adapter is built on memberList. Its load-more callback is posted to
     * the stack view's queue rather than run inside the adapter call, and fetches only while fewer
     * than totalCount members are held.
     */
    private fun initMemberListInCardStack() {

        manager!!.setStackFrom(StackFrom.Top)
        manager!!.setVisibleCount(3)
        manager!!.setTranslationInterval(12.0f)
        manager!!.setScaleInterval(0.9f)
        manager!!.setSwipeThreshold(0.5f)
        manager!!.setMaxDegree(0.0f)
        manager!!.setDirections(Direction.HORIZONTAL)
        manager!!.setCanScrollHorizontal(true)
        manager!!.setCanScrollVertical(false)
        cardsAdapter = CardStackAdapter(memberList, requireActivity())
        cardsAdapter!!.setListener(this)
        binding.swipeStack.setLayoutManager(manager)

        binding.swipeStack.setAdapter(cardsAdapter)
        cardsAdapter!!.setLoadMoreListener(object : CardStackAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                binding.swipeStack.post {
                    if (memberList.size < totalCount) {
                        loadMore()
                    }
                }
            }
        })
    }

    /**
     * Moves to the next page and requests it; both callers first check memberList size against
     * totalCount.
     */
    private fun loadMore() {
        page++
        AppDebugLog.print("In loadMore")
        getMemberListRequest()
    }

    /**
     * Each swipe makes two checks: a prefetch near the end of the stack, and count against
     * memberList size. When every loaded card has been swiped, the empty layout shows; with 10
     * loaded cards, the tenth swipe makes count 10 and shows it.
     */
    override fun onCardSwiped(direction: Direction?) {
        AppDebugLog.print("onCardSwiped")
        try {
            // Request the next page when five cards are left in the stack
            if (manager!!.topPosition == cardsAdapter!!.itemCount - 5) {
                AppDebugLog.print("call here page 2 api")
                AppDebugLog.print("cardItems.size() : ${memberList.size}")
                if (memberList.size < totalCount) {
                    loadMore()
                }
            }
        } catch (e: Exception) {
            // An exception in the check is not rethrown; the adapter is told its data changed
            // instead.
            cardsAdapter!!.notifyDataChanged()
        }
        count++
        if (count == memberList.size) {
            binding.layoutDataNotAvailable.visibility = View.VISIBLE
        } else {
            binding.layoutDataNotAvailable.visibility = View.GONE
        }
    }

    override fun onCardCanceled() {

    }

    /**
     * Reads the member from memberList by stack position, so it relies on memberList indices
     * matching the positions in the stack.
     */
    override fun onCardAppeared(view: View?, position: Int) {
        appearedMemberModel = memberList.get(position)
        AppDebugLog.print("onCardAppeared")
        // The labels are filled 100 ms after the card appears and then faded in.
        Handler().postDelayed({
            binding.lblName.text = appearedMemberModel!!.name
            binding.lblAge.text = "(${appearedMemberModel!!.age})"
            binding.lblBio.text = appearedMemberModel!!.aboutUs
            showFadingText(binding.lblName)
            showFadingText(binding.lblAge)
            showFadingText(binding.lblBio)
        }, 100)
    }

    override fun onCardDisappeared(view: View?, position: Int) {

    }

    override fun onCardDragging(direction: Direction?, ratio: Float) {

    }

    override fun onCardRewound() {

    }

    /**
     * Loads and starts the fade_in animation on each call, so every new card's text fades in
     * again.
     */
    fun showFadingText(textView: TextView) {
        val fadeAnimation: Animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in)
        textView.startAnimation(fadeAnimation)
    }

    /**
     * Opens the tapped member's profile, passing the id under member_id.
     */
    override fun itemClicked(position: Int, model: CardMemberModel?) {
        startActivity(
            Intent(requireActivity(), ViewOtherMemberProfileActivity::class.java)
                .putExtra("member_id", model!!.id)
        )
    }
}
