package com.demo.datingapp.presentation.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieDrawable
import com.demo.datingapp.R
import com.demo.datingapp.databinding.DialogPlayChatAudioFullScreenBinding
import com.demo.datingapp.utility.AppDebugLog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Plays one chat voice note, streamed from [url] (ChatConversationActivity's audio cells). The
 * spinner shows until the stream is prepared, the animation runs while it plays, and the dialog
 * closes when playback ends, fails, or Cancel is pressed. Closing always stops and releases the
 * player.
 */
@AndroidEntryPoint(DialogFragment::class)
class PlayChatAudioFullScreenDialog(context: Context? = null, url: String = "") : Hilt_PlayChatAudioFullScreenDialog() {

    private var binding: DialogPlayChatAudioFullScreenBinding? = null
    private var mediaPlayer: MediaPlayer? = null
    // Both are taken again in onCreate, as the fragment manager recreates the dialog without them.
    private var appContext: Context? = context?.applicationContext
    private var audioUrl: String = url

    init {
        arguments = bundleOf("url" to url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = requireContext().applicationContext
        audioUrl = requireArguments().getString("url")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogPlayChatAudioFullScreenBinding.inflate(inflater, container, false)
        init()
        return binding!!.root
    }

    private fun init() {
        binding!!.pbLoading.visibility = View.VISIBLE
        binding!!.animationView.repeatCount = LottieDrawable.INFINITE
        binding!!.animationView.pauseAnimation()

        binding!!.btnCancel.setOnClickListener {
            dismiss()
        }

        playAudio()
    }

    private fun playAudio() {
        AppDebugLog.print("play chat audio : $audioUrl")
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            player.setDataSource(audioUrl)
            player.setOnPreparedListener { mp ->
                // The view may already be gone if the dialog was closed while the stream loaded.
                val views = binding ?: return@setOnPreparedListener
                views.pbLoading.visibility = View.GONE
                views.animationView.playAnimation()
                mp.start()
            }
            player.setOnCompletionListener {
                AppDebugLog.print("chat audio finished")
                dismissAllowingStateLoss()
            }
            player.setOnErrorListener { _, what, extra ->
                AppDebugLog.print("chat audio error : $what / $extra")
                Toast.makeText(appContext, "Unable to play this audio.", Toast.LENGTH_SHORT).show()
                dismissAllowingStateLoss()
                true
            }
            // Prepared off the main thread, since the file comes over the network.
            player.prepareAsync()
        } catch (e: Exception) {
            AppDebugLog.print("Exception in playAudio : " + e.localizedMessage)
            Toast.makeText(appContext, "Unable to play this audio.", Toast.LENGTH_SHORT).show()
            releasePlayer()
            // Posted, because this runs while the dialog's view is still being created.
            Handler(Looper.getMainLooper()).post { dismissAllowingStateLoss() }
        }
    }

    private fun releasePlayer() {
        val player = mediaPlayer ?: return
        mediaPlayer = null
        try {
            if (player.isPlaying) {
                player.stop()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        player.release()
    }

    override fun onDismiss(dialog: DialogInterface) {
        releasePlayer()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        releasePlayer()
        binding?.animationView?.cancelAnimation()
        binding = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent window background lets the card layout draw without the dialog frame.
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        // requestFeature must run before content is added to the window, so it is done here.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}
