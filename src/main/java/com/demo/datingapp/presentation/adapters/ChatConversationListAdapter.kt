package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.Utility
import com.demo.datingapp.databinding.CellImageMessageReceivedBinding
import com.demo.datingapp.databinding.CellImageMessageSentBinding
import com.demo.datingapp.databinding.CellLoadListBinding
import com.demo.datingapp.databinding.CellMediaMessageReceivedBinding
import com.demo.datingapp.databinding.CellMediaMessageSentBinding
import com.demo.datingapp.databinding.CellMessageReceivedBinding
import com.demo.datingapp.databinding.CellMessageSentBinding
import com.demo.datingapp.presentation.model.ChatConversationModel
import com.squareup.picasso.Picasso
import java.util.WeakHashMap

/**
 * Messages of one conversation, newest first: the screen lays the list out reversed, so index 0
 * sits at the bottom and the loader row, appended at the end, shows at the top. Each message is
 * drawn on the sent side when isSender is true, else on the received side, as text ("1"), image
 * ("2") or voice ("3"); any other type is shown as text.
 */
class ChatConversationListAdapter(
    private val mContext: Context,
    private val arrayList: ArrayList<ChatConversationModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var myListener: ItemListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null

    /**
     * Blocks repeat page requests. It is set when a request fires and cleared only by
     * notifyDataChanged.
     */
    private var isLoading = false

    /**
     * The screen both assigns this property and calls setMoreDataAvailable(false); the setter's
     * JVM name is moved so the two do not clash.
     */
    @set:JvmName("assignMoreDataAvailable")
    var isMoreDataAvailable = true

    /**
     * Stable ids are on, but messages have no dependable id of their own (a message typed here
     * has none, and one added from a broadcast has the placeholder "id"), so each model object
     * gets a number the first time it is asked for.
     */
    private val itemIds = WeakHashMap<ChatConversationModel, Long>()
    private var nextItemId = 1L

    val TYPE_LOAD = 1
    val TYPE_TEXT_SENT = 2
    val TYPE_TEXT_RECEIVED = 3
    val TYPE_IMAGE_SENT = 4
    val TYPE_IMAGE_RECEIVED = 5
    val TYPE_VOICE_SENT = 6
    val TYPE_VOICE_RECEIVED = 7

    override fun getItemViewType(position: Int): Int {
        val model = arrayList[position]
        if (model.loader == "loading") {
            return TYPE_LOAD
        }
        val sent = model.isSender
        return when (model.messageType) {
            "2" -> if (sent) TYPE_IMAGE_SENT else TYPE_IMAGE_RECEIVED
            "3" -> if (sent) TYPE_VOICE_SENT else TYPE_VOICE_RECEIVED
            else -> if (sent) TYPE_TEXT_SENT else TYPE_TEXT_RECEIVED
        }
    }

    override fun getItemId(position: Int): Long {
        val model = arrayList[position]
        return itemIds.getOrPut(model) { nextItemId++ }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return when (viewType) {
            TYPE_LOAD -> LoadHolder(CellLoadListBinding.inflate(inflater, parent, false))
            TYPE_TEXT_SENT -> TextSentHolder(CellMessageSentBinding.inflate(inflater, parent, false))
            TYPE_IMAGE_SENT -> ImageSentHolder(CellImageMessageSentBinding.inflate(inflater, parent, false))
            TYPE_IMAGE_RECEIVED -> ImageReceivedHolder(CellImageMessageReceivedBinding.inflate(inflater, parent, false))
            TYPE_VOICE_SENT -> VoiceSentHolder(CellMediaMessageSentBinding.inflate(inflater, parent, false))
            TYPE_VOICE_RECEIVED -> VoiceReceivedHolder(CellMediaMessageReceivedBinding.inflate(inflater, parent, false))
            else -> TextReceivedHolder(CellMessageReceivedBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding the last row (the oldest message, drawn at the top) asks for the next page once.
        // isLoading stays set until notifyDataChanged.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        val model = arrayList[position]
        when (holder) {
            is TextSentHolder -> holder.binding.apply {
                textMessageBody.text = model.message
                timeText.text = timeLabel(model.createdAt)
            }
            is TextReceivedHolder -> holder.binding.apply {
                textMessageBody.text = model.message
                timeText.text = timeLabel(model.createdAt)
            }
            is ImageSentHolder -> holder.binding.apply {
                loadImage(model, imageView)
                timeText.text = timeLabel(model.createdAt)
            }
            is ImageReceivedHolder -> holder.binding.apply {
                loadImage(model, imageView)
                timeText.text = timeLabel(model.createdAt)
            }
            is VoiceSentHolder -> holder.binding.apply {
                tvFileName.text = model.attachment
                timeText.text = timeLabel(model.createdAt)
            }
            is VoiceReceivedHolder -> holder.binding.apply {
                tvFileName.text = model.attachment
                timeText.text = timeLabel(model.createdAt)
            }
            // Loader rows show their fixed spinner only.
        }
    }

    private fun attachmentUrl(model: ChatConversationModel): String {
        return Application.chatAttachmentUrl + model.attachment
    }

    /**
     * The animated placeholder shows while loading and no_img_available when the load fails.
     */
    private fun loadImage(model: ChatConversationModel, target: ImageView) {
        Picasso.get().load(attachmentUrl(model))
            .error(R.drawable.no_img_available)
            .placeholder(R.drawable.progress_animation)
            .into(target)
    }

    /**
     * Today's messages show the time only, older ones the date too. A date the server sends in
     * another form is shown as sent rather than failing the bind.
     */
    private fun timeLabel(createdAt: String?): String {
        if (createdAt.isNullOrBlank()) {
            return ""
        }
        return try {
            Utility().chatDateAndTime(createdAt)
        } catch (e: Exception) {
            createdAt
        }
    }

    fun setListener(listener: ItemListener?) {
        myListener = listener
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Call this after adding a page. Clearing isLoading lets the next bind of the last row ask for
     * more.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    /**
     * Runs block with the row's current model and position, read at click time; nothing happens
     * without a listener or once the row has left the list.
     */
    private fun RecyclerView.ViewHolder.onRow(block: (ItemListener, ChatConversationModel, Int) -> Unit) {
        val position = absoluteAdapterPosition
        val listener = myListener
        if (listener != null && position != RecyclerView.NO_POSITION && position < arrayList.size) {
            block(listener, arrayList[position], position)
        }
    }

    inner class TextSentHolder(val binding: CellMessageSentBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.layout.setOnClickListener {
                onRow { listener, model, position -> listener.itemClicked(model, position) }
            }
        }
    }

    inner class TextReceivedHolder(val binding: CellMessageReceivedBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.layout.setOnClickListener {
                onRow { listener, model, position -> listener.itemClicked(model, position) }
            }
        }
    }

    inner class ImageSentHolder(val binding: CellImageMessageSentBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.imageView.setOnClickListener {
                onRow { listener, model, position -> listener.itemPreviewClicked(model, position, attachmentUrl(model)) }
            }
        }
    }

    inner class ImageReceivedHolder(val binding: CellImageMessageReceivedBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.imageView.setOnClickListener {
                onRow { listener, model, position -> listener.itemPreviewClicked(model, position, attachmentUrl(model)) }
            }
            binding.btnDownload.setOnClickListener {
                onRow { listener, model, position -> listener.itemDownloadClicked(model, position, attachmentUrl(model)) }
            }
        }
    }

    /**
     * Tapping the voice bubble hands the URL to the screen, which plays it in its own dialog.
     */
    inner class VoiceSentHolder(val binding: CellMediaMessageSentBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            val play = View.OnClickListener {
                onRow { listener, model, position -> listener.itemPlayAudioClicked(model, position, attachmentUrl(model)) }
            }
            binding.layout.setOnClickListener(play)
            binding.voicePlayerView.setOnClickListener(play)
        }
    }

    inner class VoiceReceivedHolder(val binding: CellMediaMessageReceivedBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            val play = View.OnClickListener {
                onRow { listener, model, position -> listener.itemPlayAudioClicked(model, position, attachmentUrl(model)) }
            }
            binding.layout.setOnClickListener(play)
            binding.voicePlayerView.setOnClickListener(play)
            binding.btnDownload.setOnClickListener {
                onRow { listener, model, position -> listener.itemDownloadClicked(model, position, attachmentUrl(model)) }
            }
        }
    }

    class LoadHolder(val binding: CellLoadListBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemListener {
        fun itemPreviewClicked(memberModel: ChatConversationModel, position: Int, url: String)
        fun itemClicked(memberModel: ChatConversationModel, position: Int)
        fun itemPlayAudioClicked(model: ChatConversationModel, position: Int, url: String)
        fun itemDownloadClicked(memberModel: ChatConversationModel, position: Int, url: String)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
