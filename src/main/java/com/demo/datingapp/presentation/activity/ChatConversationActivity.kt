/*
 * Runs a one-to-one chat screen with another member. It reads that member's id, name and photo
 * from the launching intent, then asks the server to create or fetch the conversation, and shows
 * the messages newest-first in a reversed RecyclerView. Text, image and recorded audio messages go
 * out through the shared BaseViewModel, and replies come back on three LiveData streams that init
 * observes, each request tagged by name. While the screen is resumed, local broadcasts add
 * incoming messages for the open chat, and Application.currentChatUserId names that member from
 * init or onResume until onStop. Attachments are downloaded only after the storage permission
 * check, then copied into the public Download folder.
 */
package com.demo.datingapp.presentation.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityChatConversationBinding
import com.demo.datingapp.databinding.LayoutChatConversationToolbarBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.ChatConversationListAdapter
import com.demo.datingapp.presentation.custom.AudioPlayer
import com.demo.datingapp.presentation.custom.MediaRecordUtil
import com.demo.datingapp.presentation.dialog.NoEnoughCoinFullScreenDialog
import com.demo.datingapp.presentation.dialog.PlayChatAudioFullScreenDialog
import com.demo.datingapp.presentation.model.ChatConversationModel
import com.demo.datingapp.twiliosetup.audio.AudioCallActivity
import com.demo.datingapp.twiliosetup.video.VideoCallActivity
import com.demo.datingapp.utility.AppDebugLog
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.Picasso
import com.tougee.recorderview.AudioRecordView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Random
import kotlin.io.copyTo
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * The activity is its own list-item listener, permission callback, recorder callback and
 * message-box TextWatcher, so all of these events arrive on this one instance.
 */
@AndroidEntryPoint(BaseActivity::class)
class ChatConversationActivity : Hilt_ChatConversationActivity(), ChatConversationListAdapter.ItemListener, EasyPermissions.PermissionCallbacks, AudioRecordView.Callback, TextWatcher {

    /**
     * The toolbar and progress-bar bindings are bound onto the same root view as the main layout,
     * so all three are ready before init wires any listener.
     */
    lateinit var binding : ActivityChatConversationBinding
    lateinit var mergeToolbarBinding : LayoutChatConversationToolbarBinding
    lateinit var mergeProgressbarBinding : LayoutProgressbarBinding

    private val viewModel: BaseViewModel by viewModels()
    lateinit var session : SessionManager

    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
    var isFromNotification = false

    /**
     * The backing list is shared with the adapter. Index 0 is the newest message, and the reversed
     * layout shows it at the bottom. A last item whose loader is "loading" marks an older-page
     * request in flight.
     */
    var arrayList = ArrayList<ChatConversationModel>()
    var adapter : ChatConversationListAdapter? = null

    /**
     * Holds the page number for the next older-page request. loadMore adds one before sending, so
     * the first load-more asks for page 3, and a failed page steps it back.
     */
    private var page: Int = 2
    /**
     * Set to false only between a camera tap and the next OK picker result, so onActivityResult
     * ignores OK results it did not start.
     */
    private var tempFlag = true
    private var imageFileUri: Uri? = null
    private var imageFile: File? = null
    private var photoUrl = ""
    private var otherMemberName = ""
    private var isFrom = ""
    var otherMemberId = ""
    /**
     * Starts as an empty string. It is sent unchanged with every message and page request.
     */
    var conversationId = ""

    private var audioFile : File? = null
    private var audioRecord : MediaRecordUtil? = null

    private var audioPlayer : AudioPlayer? = null

    private val PERMISSION_REQUEST_CODE = 123
    /**
     * Both are set in init, which runs from onCreate before the first onResume registers them.
     */
    private lateinit var intentFilter: IntentFilter
    private lateinit var br: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChatConversationBinding.inflate(layoutInflater)
        mergeToolbarBinding = LayoutChatConversationToolbarBinding.bind(binding.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        setContentView(binding.root)

        // init reads the binding fields, so it has to run after they are assigned above.
        init()
    }

    private fun init(){
        intentFilter = IntentFilter(AppConstants.CONVERSATION_LIST_UPDATE)
        br = UpdateBroadcastReceiver()

        session = SessionManager(this@ChatConversationActivity)
        isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        // Calling toString on a missing extra gives the text "null", not a null value. The same
        // holds for is_from and member_id below.
        photoUrl = intent.getStringExtra("photo_url").toString()
        AppDebugLog.print("photoUrl : " + photoUrl)
        // equals(null) is true only when the "name" extra is absent. In that case the displayed
        // name becomes "N/A".
        otherMemberName = if (intent.getStringExtra("name").equals(null)) "N/A" else intent.getStringExtra("name").toString()
        isFrom = intent.getStringExtra("is_from").toString()
        otherMemberId = intent.getStringExtra("member_id").toString()
        // UpdateBroadcastReceiver compares incoming senders against this value. onResume sets it
        // again and onStop clears it.
        Application.currentChatUserId = otherMemberId

        binding.lblName.setText(otherMemberName)
        Picasso.get().load(photoUrl)
            .error(R.drawable.ic_avatar_placeholder)
            .placeholder(R.drawable.ic_avatar_placeholder)
            .into(binding.imgProfileMain)

        mergeToolbarBinding.lblScreenTitleName.setText(otherMemberName)
        Picasso.get().load(photoUrl)
            .error(R.drawable.ic_avatar_placeholder)
            .placeholder(R.drawable.ic_avatar_placeholder)
            .into(mergeToolbarBinding.imgProfile)

        val activity = this@ChatConversationActivity

        mergeToolbarBinding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // When the screen was opened from this member's profile, the view-profile button stays
        // hidden and both profile listeners below do nothing.
        if (!isFrom.equals("other_user_profile")){
            binding.btnViewProfile.visibility = View.VISIBLE
        }
        binding.btnViewProfile.setOnClickListener {
            if (!isFrom.equals("other_user_profile")){
                val intent = Intent(activity, ViewOtherMemberProfileActivity::class.java)
                intent.putExtra("member_id", otherMemberId)
                startActivity(intent)
            }
        }
        mergeToolbarBinding.layoutToolbarPhotoWithName.setOnClickListener {
            if (!isFrom.equals("other_user_profile")){
                val intent = Intent(activity, ViewOtherMemberProfileActivity::class.java)
                intent.putExtra("member_id", otherMemberId)
                startActivity(intent)
            }
        }

        binding.btnSendMessage.setOnClickListener {
            // Trimmed text decides the action. A blank or whitespace-only message just refocuses
            // the box and sends nothing.
            val typedMessage = binding.etMessage.text.toString().trim()
            if(typedMessage.length == 0){
                binding.etMessage.requestFocus()
            }else{
                sendTextMessageRequest(typedMessage)
            }
        }

        binding.btnCamera.setOnClickListener {
            // This marks the next OK activity result as the picker's image.
            tempFlag = false
            ImagePicker.with(activity)
                .cropSquare()
                .compress(5 * 1024)		//Final image size will be less than 5 MB
                .maxResultSize(720, 1080)	//Final image resolution will be less than 720 x 1080
                .start()
        }

        // The recorder reports start, end and cancel back to this activity. The 30-second timeout
        // caps the length of one voice note.
        binding.recordView!!.setActivity(this)
        binding.recordView!!.setCallback(this)
        binding.recordView!!.setTimeoutSeconds(30)
        // afterTextChanged swaps the send button and the recorder depending on whether the box has
        // text.
        binding.etMessage.addTextChangedListener(this)

        mergeToolbarBinding.btnVideoCall.setOnClickListener {
            // A token request goes out on every tap, even when the busy dialog or the
            // not-enough-coin dialog is shown. Its result arrives on getApiResponse.
            getTwillioTokenRequest()
            if (Application.isCallBusy){
                val builder = AlertDialog.Builder(activity)
                builder.setMessage("Busy on other call.")
                builder.setPositiveButton("OK", null)
                builder.show()
            }else{
                // The call opens only if credit is above zero and at least voiceCallCoinPerMin.
                // For example, credit 10 with a rate of 5 starts the call, while credit 3 with a
                // rate of 5 shows NoEnoughCoinFullScreenDialog.
                if ((session.userDataModel.credit!!.toFloat() > 0) && (session.userDataModel.credit!!.toFloat() >= session.userDataModel.voiceCallCoinPerMin!!.toFloat())){
                    // The start is delayed by 500 plus nextInt(500) ms, which is 500 to 999 ms.
                    // The delay gives the token request above a head start before the call screen
                    // opens.
                    Handler().postDelayed(Runnable {
                        val intent = Intent(activity, VideoCallActivity::class.java)
                        intent.putExtra("id", otherMemberId)
                        intent.putExtra("name", otherMemberName)
                        intent.putExtra("photo_url", photoUrl)
                        activity.startActivity(intent)

                    }, (500 + Random().nextInt(500)).toLong())
                }else{
                    val callingFullScreenDialog = NoEnoughCoinFullScreenDialog()
                    callingFullScreenDialog.show(supportFragmentManager, "DIALOG_NOENOUGHCOIN")
                }
            }


        }

        // This follows the same busy and credit checks as the video button, but opens
        // AudioCallActivity.
        mergeToolbarBinding.btnVoiceCall.setOnClickListener {
            getTwillioTokenRequest()
            if (Application.isCallBusy){
                val builder = AlertDialog.Builder(activity)
                builder.setMessage("Busy on other call.")
                builder.setPositiveButton("OK", null)
                builder.show()
            }else{
                if ((session.userDataModel.credit!!.toFloat() > 0) && (session.userDataModel.credit!!.toFloat() >= session.userDataModel.voiceCallCoinPerMin!!.toFloat())){
                    Handler().postDelayed(Runnable {
                        val intent = Intent(activity, AudioCallActivity::class.java)
                        intent.putExtra("id", otherMemberId)
                        intent.putExtra("name", otherMemberName)
                        intent.putExtra("photo_url", photoUrl)
                        activity.startActivity(intent)
                    }, (500 + Random().nextInt(500)).toLong())
                }else{
                    val callingFullScreenDialog = NoEnoughCoinFullScreenDialog()
                    callingFullScreenDialog.show(supportFragmentManager, "DIALOG_NOENOUGHCOIN")
                }
            }
        }

        // The observers are attached and the list adapter is built before the first conversation
        // request is sent.
        handleGetApiResponse()
        handleApiResponse()
        handleMultiPartApiResponse()
        initializeRecyclerView()
        createConversionAndGetMessageListRequest()
    }

    private fun getTwillioTokenRequest(){
        // The identity is the user's name followed directly by their id, with no separator. For
        // example, name "Ann" and id 42 give "Ann42".
        val tempIdentity = session.userDataModel.name + session.userDataModel.id
        // The tag is what the result handling matches on, so it must stay exactly as written.
        viewModel.getDataApiCall("https://chat-api.example/api/twillio/generate-token?identity=${tempIdentity}", "GENERATE_TWILLIO_TOCKEN")
    }
    private fun handleGetApiResponse() {
        viewModel.getApiResponse.observe(this) { result ->
            when (result) {
                is Resource.Success -> {
                    // A success is handled in a coroutine on lifecycleScope, which is cancelled
                    // when the activity is destroyed.
                    lifecycleScope.launch {
                        handleGetApiResponseResult(result, this@ChatConversationActivity)
                    }
                }

                is Resource.Failure -> {
                    // A failure of a GET request only shows a toast. No view state is reset.
                    if (result.isNetworkError) {
                        Toast.makeText(applicationContext, getString(R.string.err_msg_no_intenet_connection), Toast.LENGTH_SHORT).show()
                    } else
                        Toast.makeText(applicationContext, "Something went wrong, Please try again later.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 16061 restarts the storage permission and download flow
        // instead of being treated as an image.
        if(requestCode == 16061){
            requestStoragePermission()
        }else{
            if (resultCode == Activity.RESULT_OK) {
                if (!tempFlag) {
                    // The non-null assertion throws if an OK result carries no data URI. The URI's
                    // path is then used directly as the file to upload.
                    imageFileUri = data?.data!!
                    imageFile = File(imageFileUri?.path!!)
                    tempFlag = true
                    sendImageMessageRequest()
                }
            } else if (resultCode == ImagePicker.RESULT_ERROR) {
                binding.lblName.snackbar(ImagePicker.getError(data))
            } else {
                AppDebugLog.print("Task Cancelled")
            }
        }
    }

    private fun sendTextMessageRequest(msg : String){
        // Clearing the box fires afterTextChanged, which brings the recorder back and hides the
        // send button.
        binding.etMessage.setText("")
        val c: Date = Calendar.getInstance().getTime()
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val formattedDate: String = df.format(c)
        val tempData = ChatConversationModel()
        // The message is shown at once as sent by the current user, before the server has replied.
        tempData.setSender(true)
        tempData.setReceiver(false)
        tempData.setMessage(msg)
        // Message types used in this screen are "1" for text, "2" for image and "3" for audio.
        tempData.setMessageType("1")
        tempData.setCreatedAt(formattedDate)

        // Inserting at 0 places the message at the bottom of the reversed list, next to the input
        // box.
        arrayList.add(0, tempData)

        if(adapter != null) {
            adapter!!.notifyDataSetChanged()
            // The scroll is posted 100 ms later so that it runs after the data change has been
            // laid out.
            Handler().postDelayed(Runnable {
                binding.rvChatConversation.scrollToPosition(0)
            }, 100)
        } else {
            initializeRecyclerView()
        }

        playMessegeSendSound()

        val map = HashMap<String, String>()
        map["conversation_id"] = conversationId
        // The sender id comes from the session store under the "key_user_id" key.
        map["sender_member_id"] = session.getUserData("key_user_id")
        map["receiver_member_id"] = otherMemberId
        map["message"] = msg
        map["message_type"] = "1"
        // Text sends use the form POST, so their result arrives on postApiResponse, not on
        // multiPartApiResponse.
        viewModel.postDataApiCall("https://chat-api.example/api/chat/send-message", map, "SEND_CHAT_MESSAGE")
    }

    private fun sendAudioMessageRequest(){
        // The progress bar stays visible until the multipart result handling hides it, on success
        // or failure.
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

        // Each field is wrapped as a text/plain RequestBody so that it travels as a plain
        // multipart form field next to the file.
        val conversation_id: RequestBody = conversationId.toRequestBody("text/plain".toMediaTypeOrNull())
        val sender_member_id: RequestBody = session.getUserData("key_user_id").toRequestBody("text/plain".toMediaTypeOrNull())
        val receiver_member_id: RequestBody = otherMemberId.toRequestBody("text/plain".toMediaTypeOrNull())
        val message_type: RequestBody = "3".toRequestBody("text/plain".toMediaTypeOrNull())

        val parts = ArrayList<MultipartBody.Part>()

        // If no audio file is set, the request still goes out with the form fields only and no
        // "attachment" part.
        if (null != audioFile) {
            AppDebugLog.print("audioFile path : " + audioFile?.absolutePath)
            parts.add(
                MultipartBody.Part.createFormData("attachment",
                    audioFile?.name,
                    audioFile!!.asRequestBody("audio/*".toMediaTypeOrNull())
                )
            )
        }

        val map = HashMap<String, RequestBody>()
        map["conversation_id"] = conversation_id
        map["sender_member_id"] = sender_member_id
        map["receiver_member_id"] = receiver_member_id
        map["message_type"] = message_type
        viewModel.multipartApiCall("https://chat-api.example/api/chat/send-message", parts, map, "SEND_CHAT_MESSAGE")
    }

    /**
     * Works the same way as sendAudioMessageRequest, except the file part is an image and
     * message_type is "2".
     */
    private fun sendImageMessageRequest(){
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

        val conversation_id: RequestBody = conversationId.toRequestBody("text/plain".toMediaTypeOrNull())
        val sender_member_id: RequestBody = session.getUserData("key_user_id").toRequestBody("text/plain".toMediaTypeOrNull())
        val receiver_member_id: RequestBody = otherMemberId.toRequestBody("text/plain".toMediaTypeOrNull())
        val message_type: RequestBody = "2".toRequestBody("text/plain".toMediaTypeOrNull())

        val parts = ArrayList<MultipartBody.Part>()

        if (null != imageFile) {
            AppDebugLog.print("imageFile path : " + imageFile?.absolutePath)
            parts.add(
                MultipartBody.Part.createFormData("attachment",
                    imageFile?.name,
                    imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                )
            )
        }

        val map = HashMap<String, RequestBody>()
        map["conversation_id"] = conversation_id
        map["sender_member_id"] = sender_member_id
        map["receiver_member_id"] = receiver_member_id
        map["message_type"] = message_type
        viewModel.multipartApiCall("https://chat-api.example/api/chat/send-message", parts, map, "SEND_CHAT_MESSAGE")
    }

    private fun createConversionAndGetMessageListRequest(){
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        // The recorder is hidden while the conversation loads. A failure on postApiResponse shows
        // it again.
        binding.recordView.visibility = View.GONE
        val map = HashMap<String, String>()
        map["member_id"] =  otherMemberId
        viewModel.postDataApiCall("https://chat-api.example/api/chat/create-converation", map, "CREATE_CONVERSATION_AND_GET_MESSAGE_LIST")
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this) { result ->
            when (result) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        handleApiResponseResult(result)
                    }
                }

                is Resource.Failure -> {
                    // Any failed POST hides the progress bar and restores the recorder, whichever
                    // request failed.
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    binding.recordView.visibility = View.VISIBLE
                    // A failed later page drops its loader row and steps page back. Load-more stays
                    // paused, so a failing page is not requested over and over.
                    if (arrayList.isNotEmpty() && arrayList[arrayList.size - 1].loader == "loading") {
                        // After removeAt, arrayList.size equals the removed index, which is why
                        // the notify call uses it. For example, a loader at index 20 of 21 items
                        // leaves size 20.
                        arrayList.removeAt(arrayList.size - 1)
                        page--
                        adapter!!.notifyItemRemoved(arrayList.size)
                    }
                    if (result.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else{
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                    AppDebugLog.print("Something went wrong, Please try again later!!")
                }
            }
        }
    }

    /**
     * Each call creates a new MediaPlayer and releases it when playback completes, so overlapping
     * sounds each get their own player.
     */
    fun playMessegeSendSound(){
        val mp = MediaPlayer.create(this, R.raw.sound_chat_message_send)
        mp.setOnCompletionListener { it.release() }
        mp.start()
    }

    private fun playMessegeReceivedSound(){
        val mp = MediaPlayer.create(this, R.raw.sound_chat_message_received)
        mp.setOnCompletionListener { it.release() }
        mp.start()
    }

    private fun handleMultiPartApiResponse() {
        viewModel.multiPartApiResponse.observe(this) { result ->
            when (result) {
                is Resource.Success<*> -> {
                    lifecycleScope.launch {
                        handleMultiPartApiResponseResult(result)
                    }
                }

                is Resource.Failure -> {
                    // Unlike POST failures, multipart failures leave the recorder's visibility as
                    // it was.
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    if (result.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else{
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                    AppDebugLog.print("Something went wrong, Please try again later!!")
                }
            }
        }
    }

    private fun initializeRecyclerView(){
        // Each call builds a new adapter over the same arrayList, so earlier rows stay in place.
        adapter = ChatConversationListAdapter(this@ChatConversationActivity, arrayList)
        adapter!!.setHasStableIds(true)
        // The third argument turns on reverseLayout, so index 0 is drawn at the bottom and later
        // indices stack upward.
        val linearLayoutManager = LinearLayoutManager(this@ChatConversationActivity, LinearLayoutManager.VERTICAL, true)
        binding.rvChatConversation.setHasFixedSize(true)
        binding.rvChatConversation.setItemViewCacheSize(20)
        binding.rvChatConversation.setLayoutManager(linearLayoutManager)
        binding.rvChatConversation.setItemAnimator(DefaultItemAnimator())
        adapter!!.setLoadMoreListener(object : ChatConversationListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Work is posted to the RecyclerView so the loader row is inserted outside the
                // adapter callback that asked for more.
                binding.rvChatConversation.post(Runnable {
                    // Paging starts only once the list holds 20 or more items. With 15 messages,
                    // load-more does nothing.
                    if(arrayList.size > 19) {
                        loadMore()
                    }
                })
            }
        })
        binding.rvChatConversation.adapter = adapter
        adapter!!.setListener(this)

    }

    /**
     * The loader row goes at the end of the list, which the reversed layout shows at the top,
     * where older messages will appear.
     */
    private fun loadMore() {
        page = page + 1
        val tempData = ChatConversationModel()
        tempData.setLoader("loading")
        arrayList.add(tempData)
        getMoreMessageListRequest()
        adapter!!.notifyItemInserted(arrayList.size - 1)
    }

    private fun getMoreMessageListRequest(){
        val map = HashMap<String, String>()
        // The page number is sent as a string field alongside the conversation id.
        map["page"] = page.toString()
        map["conversation_id"] = conversationId
        viewModel.postDataApiCall("https://chat-api.example/api/chat/get-more-message", map, "GET_MORE_MESSAGE_LIST")
    }

    override fun onResume() {
        super.onResume()
        // This is set again here because onStop clears it, and returning to the screen goes
        // through onResume.
        Application.currentChatUserId = otherMemberId
        val lbm: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Registering here and unregistering in onPause means broadcasts are handled only while
        // the screen is in the foreground.
        lbm.registerReceiver(br, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        val lbm: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        lbm.unregisterReceiver(br)
    }

    override fun onStop() {
        super.onStop()
        // Cleared so that no chat counts as open while this screen is stopped.
        Application.currentChatUserId = ""

    }

    /**
     * The received sound plays for every broadcast, but a message is added only when its sender is
     * the member whose chat is open.
     */
    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val senderMemberId = intent.getStringExtra("sender_member_id")
            val receiverMemberId = intent.getStringExtra("receiver_member_id")
            val attachment = intent.getStringExtra("attachment")
            val conversationId = intent.getStringExtra("conversation_id")
            // A missing is_receiver defaults to true and a missing is_sender to false, so the
            // message is shown as incoming.
            val is_receiver = intent.getBooleanExtra("is_receiver", true)
            val is_sender = intent.getBooleanExtra("is_sender", false)
            val messageType = intent.getStringExtra("message_type")
            val message = intent.getStringExtra("message")
            val chatDate = intent.getStringExtra("chat_date")
            playSound()
            if(senderMemberId == Application.currentChatUserId){
                adapter!!.isMoreDataAvailable = true
                val tempData = ChatConversationModel()
                tempData.setSenderMemberId(senderMemberId)
                tempData.setReceiverMemberId(receiverMemberId)
                tempData.setAttachment(attachment)
                tempData.setConversationId(conversationId)
                tempData.setReceiver(is_receiver)
                tempData.setSender(is_sender)
                tempData.setMessageType(messageType)
                tempData.setMessage(message)
                tempData.setCreatedAt(chatDate)
                // Every message added by this receiver gets the same id string, "id".
                tempData.setId("id")
                arrayList.add(0, tempData)

                adapter!!.notifyDataSetChanged()
                binding.rvChatConversation.scrollToPosition(0)
            }
        }

        private fun playSound(){
            // The player is created from the application context, not from the activity.
            val mp = MediaPlayer.create(Application.appContext, R.raw.sound_chat_message_received)
            mp.setOnCompletionListener { it.release() }
            mp.start()
        }
    }

    override fun itemPreviewClicked(
        memberModel: ChatConversationModel,
        position: Int,
        url: String
    ) {
        // The tapped image's URL is passed to PhotoPreviewActivity as "photo_url".
        val intent = Intent(this, PhotoPreviewActivity::class.java)
        intent.putExtra("photo_url", url)
        startActivity(intent)
    }
    override fun itemClicked(memberModel: ChatConversationModel, position: Int) {

    }

    override fun itemPlayAudioClicked(
        model: ChatConversationModel,
        position: Int,
        url: String
    ) {
        AppDebugLog.print("audio file url : " + url)
        // The audio URL is played inside a full-screen dialog on top of this activity.
        val playAudioFullScreenDialog = PlayChatAudioFullScreenDialog(this, url)
        playAudioFullScreenDialog.show(supportFragmentManager, "DIALOG_PLAY_AUDIO")
    }

    /**
     * The URL is kept in a field because EasyPermissions may call requestPermission again later
     * with no arguments, once the permission is granted.
     */
    var downloadFileUrl = ""
    override fun itemDownloadClicked(
        memberModel: ChatConversationModel,
        position: Int,
        url: String
    ) {
        downloadFileUrl = url
        requestStoragePermission()
    }

    private fun requestStoragePermission() {
        requestPermission()
    }

    @AfterPermissionGranted(123)
    private fun requestPermission() {
        // When the permission is missing, only the system prompt is shown. The download runs on a
        // later call, once checkPermission passes.
        if (!checkPermission()) {
            EasyPermissions.requestPermissions(this@ChatConversationActivity, "This needs permission to use feature. You can grant them in app settings.", PERMISSION_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
            // Spaces become %20 before downloading. For example, "a b.mp3" becomes "a%20b.mp3".
            val fileUrl = downloadFileUrl.replace(" ", "%20")
            // The downloader is initialized on every download, just before it is used.
            PRDownloader.initialize(this@ChatConversationActivity)
            val dirPath: String = Utility().getRootDirPath(this@ChatConversationActivity)
            val filePath: String = Utility().getRootDirPath(this@ChatConversationActivity) + Utility().getFileNameFromURL(fileUrl)
            AppDebugLog.print("filePath : " + filePath)
            AppDebugLog.print("dirPath : " + dirPath)

            // The file is saved under the app root directory from Utility, using the name taken
            // from the URL. onDownloadComplete then copies it elsewhere.
            PRDownloader.download(fileUrl, dirPath, Utility().getFileNameFromURL(fileUrl))
                .build().setOnStartOrResumeListener {

                }.setOnPauseListener {

                }.setOnCancelListener {

                }.setOnProgressListener {
                    val progressPercent: Long = it.currentBytes * 100 / it.totalBytes
                }.start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        // The finished file is copied into the public Download folder. The
                        // snackbar reports whether that copy worked, not just whether the download
                        // did.
                        val copied = copyFile(dirPath+Utility().getFileNameFromURL(fileUrl), Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download/"+Utility().getFileNameFromURL(fileUrl))
                        mergeToolbarBinding.lblScreenTitle.snackbar(if (copied) "Attachment downloaded." else "Something went wrong, Please try again later!!")
                    }

                    override fun onError(error: com.downloader.Error?) {
                        AppDebugLog.print("error : " + error!!.serverErrorMessage)
                        mergeToolbarBinding.lblScreenTitle.snackbar("Something went wrong, Please try again later!!")
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                    }

                })
        }
    }

    private fun checkPermission(): Boolean {
        // From API 33 (TIRAMISU) onward, the method returns true without checking, so the download
        // starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return true
        var result = ContextCompat.checkSelfPermission(
            this@ChatConversationActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val result1 = ContextCompat.checkSelfPermission(
            this@ChatConversationActivity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Both storage permissions must be granted; Android 13 and later never grant them.
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppDebugLog.print("requestCode in onRequestPermissionsResult : " + requestCode)
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted method when
        // the permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this@ChatConversationActivity)
    }

    /**
     * These callbacks only log. Granting is handled through the annotated requestPermission.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        AppDebugLog.print("requestCode in onPermissionsGranted : " + requestCode)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        AppDebugLog.print("requestCode in onPermissionsDenied : " + requestCode)
    }

    /**
     * Returns true only when the whole copy finishes. Any exception returns false, and the finally
     * block closes whichever stream is still open.
     */
    fun copyFile(inputPath: String?, outputPath: String): Boolean {
        AppDebugLog.print("inputPath " + inputPath)
        AppDebugLog.print("outputPath " + outputPath)
        var `in`: InputStream? = null
        var out: OutputStream? = null
        try {
            `in` = FileInputStream(inputPath)
            out = FileOutputStream(outputPath)
            // Copies in 1 KB chunks until read returns -1 at end of file. Errors are only logged,
            // and false is returned.
            val buffer = ByteArray(1024)
            var read : Int
            while (`in`!!.read(buffer).also { read = it } != -1) {
                out!!.write(buffer, 0, read)
            }
            `in`.close()
            // A stream set to null here is skipped by the close calls in finally.
            `in` = null

            // write the output file
            out!!.flush()
            out.close()
            out = null
            AppDebugLog.print("Copied file to " + outputPath)
            return true
        } catch (fnfe: FileNotFoundException) {
            AppDebugLog.print("FileNotFoundException " + fnfe.message)
        } catch (e: Exception) {
            AppDebugLog.print("tag : " + e.message)
        } finally {
            try { `in`?.close() } catch (e: Exception) { }
            try { out?.close() } catch (e: Exception) { }
        }
        return false
    }

    /**
     * Stops the recorder if one was started, then empties the message box.
     */
    override fun onRecordCancel() {
        if (audioRecord != null){
            audioRecord?.stop()
        }
        binding.etMessage.setText("")
    }

    override fun onRecordEnd() {
        if (audioRecord != null){
            audioRecord!!.stop()
        }
        binding.etMessage.setText("")
        // Copying with overwrite set to true replaces the contents of audio.aac with tmp.aac.
        tmpFile?.copyTo(file, true)
        AppDebugLog.print("path: ${file.absolutePath}\nlength: ${file.length()}")
        audioFile = File(Application.appContext!!.externalCacheDir.toString() + "/audio123.aac")
        // The upload starts as soon as recording ends, and the progress bar is shown.
        sendAudioMessageRequest()
    }

    override fun onRecordStart() {
        // tmp.aac is emptied before each new recording.
        clearFile(tmpFile)
        binding.etMessage.setText("")
        audioRecord = MediaRecordUtil.getInstance()
        // The recorder is nullable, so recording starts only when an instance was returned.
        if (audioRecord != null){
            audioRecord!!.start()
        }
    }

    /**
     * Always returning true means the recorder view never blocks a recording from starting.
     */
    override fun isReady(): Boolean {
        return true
    }

    /**
     * The file is created in externalCacheDir the first time it is accessed, and the same File is
     * reused afterwards.
     */
    private val file: File by lazy {
        File("${externalCacheDir}${File.separator}audio.aac").apply {
            if (!exists()) createNewFile()
        }
    }

    private val tmpFile: File by lazy {
        File("${externalCacheDir}${File.separator}tmp.aac").apply {
            if (!exists()) createNewFile()
        }
    }

    private fun clearFile(file: File?) {
        // Opening a PrintWriter on the file truncates it to zero length, and writing an empty
        // string keeps it empty.
        val writer = PrintWriter(file)
        writer.print("")
        writer.close()
    }

    override fun onBackPressed() {
        // Opened from a notification, back goes to MainActivity. In both branches this activity
        // then finishes.
        if (isFromNotification){
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }else{
            super.onBackPressed()
            finish()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // With text in the box, the send button shows and the box's right margin is 15 px. When
        // the box is empty, the recorder shows and the right margin grows to 110+20 = 130 px to
        // leave room for it.
        if(s.toString().length > 0) {
            var params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(15, 15, 15, 20)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding.layoutChatBox.layoutParams = params
            binding.recordView.visibility = View.GONE
            binding.btnSendMessage.visibility = View.VISIBLE

        } else {
            var params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixel values, so these gaps do not scale with screen density.
            params.setMargins(15, 15, 110+20, 20)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding.layoutChatBox.layoutParams = params
            binding.recordView.visibility = View.VISIBLE
            binding.btnSendMessage.visibility = View.GONE

        }
    }
}
