/*
 * Full-screen dialog that searches other members as the user types and offers chat, profile and
 * call actions on each result. Typing sends a search request through the fragment's view model,
 * and the observer on postApiResponse swaps the parsed results into the adapter. Call taps first
 * request a call token through getDataApiCall, and handleGetApiResponse stores the token in
 * Application and the session. Both observers pick replies by the requestTag field of the JSON
 * body, which matches the tag given with each request. Everything is wired in init, which
 * onCreateView calls once the layout is inflated.
 */
package com.demo.datingapp.presentation.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.ChatConversationActivity
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileActivity
import com.demo.datingapp.presentation.model.SearchModel
import com.demo.datingapp.twiliosetup.audio.AudioCallActivity
import com.demo.datingapp.twiliosetup.video.VideoCallActivity
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.trading.app.ui.main.adapter.SearchListAdapter

import dagger.hilt.android.AndroidEntryPoint

import java.net.URLEncoder
import java.util.Random

import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseDialogFragment1::class)
class SearchDialogFragment : Hilt_SearchDialogFragment(), SearchListAdapter.ItemListener {
    internal lateinit var view: View
    var txtSearch: EditText? = null
    var recyclerView: RecyclerView? = null
    var progressBar: ProgressBar? = null
    var lblRecords: TextView? = null
    var adapter: SearchListAdapter? = null
    /**
     * Last parsed search results; it is replaced on each successful search and cleared in place
     * when the field is emptied.
     */
    private var arrayList: java.util.ArrayList<SearchModel> = arrayListOf()
    /**
     * Scoped to this fragment, so both request kinds and their two LiveData replies belong to this
     * dialog alone.
     */
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Assigned in init; the call handlers and the token request read user data from it, so they
     * rely on init having run.
     */
    lateinit var session: SessionManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Must be assigned before init, which finds every child view inside it.
        view = inflater.inflate(R.layout.fragment_search_dialog, container, false)
        init()
        return view
    }

    private fun init() {
        session = SessionManager(requireActivity())
        txtSearch = view.findViewById<EditText>(R.id.txtSearch)
        val btnBack = view.findViewById<ImageView>(R.id.btnBack)
        progressBar = view.findViewById<ProgressBar>(R.id.progress)
        lblRecords = view.findViewById<TextView>(R.id.lblRecords)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)



        btnBack.setOnClickListener {
            dismiss()
        }

        // Observers are registered before the watcher can send any request, so no reply arrives
        // unobserved.
        handleApiResponse()
        handleGetApiResponse()


        txtSearch?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(src: Editable) {
                // Each keystroke past two characters sends a new request for page "1": typing
                // "abc" sends keyword "abc", and a fourth letter sends "abcd".
                if(src.length > 2){
                    progressBar?.visibility = View.VISIBLE
                    val hashMap = HashMap<String, String>()
                    hashMap.put("page", "1")
                    hashMap.put("searchKeyword", src.toString())
                    viewModel.postDataApiCall(
                        "https://dating.example/api/other-member/list",
                        hashMap,
                        "GEL_ALL_MEMBER_LIST"
                    )
                }
                // Only an empty field clears the results; at one or two characters the previous
                // results stay on screen.
                if (src.length.equals(0)){
                    arrayList.clear()
                    adapter?.notifyDataSetChanged()
                }

            }

            override fun beforeTextChanged(
                p0: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                p0: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        // The adapter reports row taps back to this fragment through the ItemListener methods
        // below.
        adapter = SearchListAdapter(requireActivity())
        adapter?.setListener(this)
        recyclerView?.adapter = adapter


    }

    private fun handleApiResponse() {
        // Shares postApiResponse with any other post request, so replies are filtered by tag
        // inside.
        viewModel.postApiResponse.observe(viewLifecycleOwner, Observer { res ->
            when (res) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        progressBar?.visibility = View.GONE
                        val requestTag =
                            res.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in " + requestTag +" : " + res.value)
                        if (requestTag == "GEL_ALL_MEMBER_LIST") {

                            // Compared ignoring case, so "SUCCESS" and "success" both count.
                            if (res.value.get("status").asString.equals(
                                    "success",
                                    true
                                )
                            ) {
                                val data = res.value.get("data").asJsonObject
                                val listType = object : TypeToken<java.util.ArrayList<SearchModel>>() {}.type
                                // Converts data.list into SearchModel objects with the gson
                                // property, which is set when the fragment is constructed and so
                                // is ready before any reply.
                                arrayList =  gson.fromJson(data.get("list").asJsonArray, listType)
                                adapter?.setList(arrayList)
                                // The "no records" label is shown only when the list is empty.
                                if (arrayList.size>0){
                                    lblRecords?.visibility = View.GONE
                                }else{
                                    lblRecords?.visibility = View.VISIBLE
                                }
                            }else{
                                // On a non-success status the old list is kept, and the label
                                // follows its current size.
                                if (arrayList.size>0){
                                    lblRecords?.visibility = View.GONE
                                }else{
                                    lblRecords?.visibility = View.VISIBLE
                                }
                            }

                        }
                    }
                }

                is Resource.Failure -> {
                    // progressBar is set in init, so it is non-null once the view exists and can
                    // anchor the snackbar.
                    progressBar?.visibility = View.GONE
                    if (res.isNetworkError){
                        snackbar(
                            progressBar!!, getString(R.string.err_msg_no_intenet_connection)
                        )
                    }else{
                        snackbar(
                            progressBar!!, "Something went wrong, Please try again later!!"
                        )
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Assumes the fragment is shown as a dialog; as plain embedded content, dialog would be
        // null and this would throw.
        val dialog = dialog
        val window = dialog!!.window
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.color.transparent)
        // Must run before the dialog's content is set, which DialogFragment does after this method
        // returns.
        window.requestFeature(Window.FEATURE_NO_TITLE) // dialog without a title bar
        return dialog
    }

    override fun itemVoiceCallClicked(
        model: SearchModel,
        position: Int
    ) {
        // The token request goes out before the busy check, so it is sent even when the busy alert
        // is shown.
        getTwillioTokenRequest()
        if (Application.isCallBusy()){
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage("Busy on other call.")
            builder.setPositiveButton("OK", null)
            builder.show()
        }else{
            // Needs credit above zero and at least the per-minute rate: credit 5 with rate 3 opens
            // the call, while credit 2 with rate 3 shows the not-enough-coins dialog.
            if (session.userDataModel.credit!!.toFloat() > 0f && session.userDataModel.credit!!.toFloat() >= session.userDataModel.voiceCallCoinPerMin!!.toFloat()) {
                // open the call screen after a random delay of 500-999 ms
                Handler().postDelayed({
                    // The dialog may be dismissed during the delay; without this check
                    // requireActivity would throw.
                    if (!isAdded) return@postDelayed
                    val intent = Intent(requireActivity(), AudioCallActivity::class.java)
                    intent.putExtra("id", model.id)
                    intent.putExtra("name", model.name)
                    intent.putExtra("photo_url", Application.memberPhotoUrl + model.image)
                    startActivity(intent)
                }, (500 + Random().nextInt(500)).toLong())

            }else{
                // Shown on the parent fragment manager, so it does not depend on this dialog
                // staying open.
                NoEnoughCoinFullScreenDialog().show(parentFragmentManager, "DIALOG_NOENOUGHCOIN")
            }
        }
    }

    override fun itemChatClicked(
        model: SearchModel,
        position: Int
    ) {
        // The image name is joined to the shared photo base from Application, as in the call
        // extras.
        val photoUrl = Application.memberPhotoUrl + model.image
        val intent = Intent(requireActivity(), ChatConversationActivity::class.java)
        intent.putExtra("photo_url",photoUrl)
        intent.putExtra("name",model.name)
        // Tells the chat screen where it was opened from.
        intent.putExtra("is_from","online_member_list")
        intent.putExtra("member_id",model.id)

        startActivity(intent)
    }

    override fun itemVideoCallClicked(
        model: SearchModel,
        position: Int
    ) {
        // Same order, busy check, credit test and random delay as itemVoiceCallClicked, but it
        // opens the video screen.
        getTwillioTokenRequest()
        if (Application.isCallBusy()){
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage("Busy on other call.")
            builder.setPositiveButton("OK", null)
            builder.show()
        }else{
            if (session.userDataModel.credit!!.toFloat() > 0f && session.userDataModel.credit!!.toFloat() >= session.userDataModel.voiceCallCoinPerMin!!.toFloat()) {
                // open the call screen after a random delay of 500-999 ms
                Handler().postDelayed({
                    if (!isAdded) return@postDelayed
                    val intent = Intent(requireActivity(), VideoCallActivity::class.java)
                    intent.putExtra("id", model.id)
                    intent.putExtra("name", model.name)
                    intent.putExtra("photo_url", Application.memberPhotoUrl + model.image)
                    startActivity(intent)
                }, (500 + Random().nextInt(500)).toLong())


            }else{
                NoEnoughCoinFullScreenDialog().show(parentFragmentManager, "DIALOG_NOENOUGHCOIN")
            }
        }
    }

    override fun itemViewProfileClicked(
        model: SearchModel,
        position: Int
    ) {
        // The profile screen gets only the member id.
        val int = Intent(requireActivity(), ViewOtherMemberProfileActivity::class.java)
        int.putExtra("member_id",model.id)
        startActivity(int)
    }
    private fun getTwillioTokenRequest(){

        // Name and id are joined with no separator, e.g. "Ann Lee" and 12 give "Ann Lee12", which
        // URLEncoder turns into "Ann+Lee12" for the query string.
        val identity = session.userDataModel.name + session.userDataModel.id

        viewModel.getDataApiCall(
            "https://dating.example/api/twillio/generate-token?identity=" + URLEncoder.encode(identity, "UTF-8"),
            "GENERATE_TWILLIO_TOCKEN"
        )


    }
    /**
     * The date pattern applies only to Date fields in parsed models.
     */
    val gson = GsonBuilder()
        .setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    private fun handleGetApiResponse() {
        // Only replies tagged GENERATE_TWILLIO_TOCKEN are acted on; other tags are logged and
        // ignored.
        viewModel.getApiResponse.observe(viewLifecycleOwner, Observer { res ->
            when (res) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val requestTag =
                            res.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in " + requestTag)
                        if (requestTag == "GENERATE_TWILLIO_TOCKEN") {
                            if (res.value.get("status").asString.equals(
                                    "success",
                                    true
                                )
                            ) {
                                val obj = res.value.get("data").asJsonObject
                                // The same token is kept in memory and saved in the session, so
                                // both places hold the latest value.
                                Application.twillioTocken = obj.get("token").asString

                                session.setTwillioTocken(
                                    SessionManager.TWILLIO_TOCKEN,
                                    obj.get("token").asString
                                )
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    // Any failed get request shows a toast, including token requests sent by call
                    // taps.
                    if (res.isNetworkError){
                        Toast.makeText(requireActivity(),
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }else{
                        Toast.makeText(
                            requireActivity(),"Something went wrong, Please try again later.",Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

}
