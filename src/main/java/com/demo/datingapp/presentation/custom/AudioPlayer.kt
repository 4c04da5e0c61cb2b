package com.demo.datingapp.presentation.custom

import android.media.AudioAttributes
import android.media.MediaPlayer
import com.demo.datingapp.utility.AppDebugLog
import java.io.IOException

/**
 * Plays one voice note at a time from a local file path or an http(s) URL. Starting another
 * source, or stop(), releases the previous player.
 */
class AudioPlayer {
    private var mediaPlayer: MediaPlayer? = null

    val isPlaying: Boolean
        get() = try {
            mediaPlayer?.isPlaying == true
        } catch (e: IllegalStateException) {
            false
        }

    /**
     * Prepares asynchronously, so a remote file does not block the caller; playback starts once
     * prepared. onCompletion runs after the end of the audio or after an error, when the player
     * has already been released.
     */
    fun play(source: String, onCompletion: (() -> Unit)? = null) {
        stop()
        val player = MediaPlayer()
        mediaPlayer = player
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        )
        player.setOnPreparedListener { it.start() }
        player.setOnCompletionListener {
            stop()
            onCompletion?.invoke()
        }
        player.setOnErrorListener { _, what, extra ->
            AppDebugLog.print("AudioPlayer error $what/$extra for $source")
            stop()
            onCompletion?.invoke()
            true
        }
        try {
            player.setDataSource(source)
            player.prepareAsync()
        } catch (e: IOException) {
            AppDebugLog.print("AudioPlayer cannot open $source : ${e.message}")
            stop()
            onCompletion?.invoke()
        } catch (e: IllegalArgumentException) {
            AppDebugLog.print("AudioPlayer cannot open $source : ${e.message}")
            stop()
            onCompletion?.invoke()
        }
    }

    fun stop() {
        val player = mediaPlayer ?: return
        mediaPlayer = null
        try {
            if (player.isPlaying) player.stop()
        } catch (e: IllegalStateException) {
            // Not started yet (still preparing); releasing is enough.
        }
        player.release()
    }
}
