package com.demo.datingapp.twiliosetup.audio

import android.media.AudioAttributes
import android.media.MediaPlayer
import java.io.IOException

/**
 * Plays back the WAV file captured by WavFileHelper (AudioCallActivity's play button). One file
 * plays at a time; starting another stops the current one.
 */
class MediaPlayerHelper {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * False once playback has been stopped or has run to its end.
     */
    val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying == true

    /**
     * Plays [path] from the start. The player is released before [listener] runs, so isPlaying
     * already reads false inside it.
     */
    @Throws(IOException::class)
    fun playFile(path: String, listener: MediaPlayer.OnCompletionListener) {
        stopPlaying()
        val player = MediaPlayer()
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            player.setDataSource(path)
            player.setOnCompletionListener { mp ->
                release()
                listener.onCompletion(mp)
            }
            player.prepare()
        } catch (e: IOException) {
            player.release()
            throw e
        }
        mediaPlayer = player
        player.start()
    }

    /**
     * Stops and releases the current playback, if any.
     */
    fun stopPlaying() {
        val player = mediaPlayer ?: return
        try {
            if (player.isPlaying) {
                player.stop()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        release()
    }

    private fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
