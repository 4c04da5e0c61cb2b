/*
 * Plays and stops the incoming-call ringtone; each play releases any previous player before
 * creating one, and stop releases it and clears mediaPlayer.
 */
package com.demo.datingapp.presentation.custom

import android.content.Context
import android.media.MediaPlayer
import com.demo.datingapp.R
import com.demo.datingapp.utility.AppDebugLog

class MyMediaPlayer {
    private var Instance: MyMediaPlayer? = null
    var mediaPlayer: MediaPlayer? = null
    val mediaPlayerInstance:MyMediaPlayer
    get() {
        if (Instance == null){
            Instance = MyMediaPlayer()
        }
        return Instance!!
    }

    fun playIncomingCallSound(context: Context?){
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(context, R.raw.incoming_call_ringtone)
        // Playback starts from the prepared callback rather than directly after creation.
        mediaPlayer!!.setOnPreparedListener { player ->
            player.start()
        }

    }
    fun stopIncomingCallSound(context: Context?){
        AppDebugLog.print("stopIncomingCallSound $mediaPlayer")
        if (mediaPlayer != null){
            mediaPlayer!!.stop()
        }else{
            // With no player held, one is created only to be stopped and released.
            mediaPlayer = MediaPlayer.create(context, R.raw.incoming_call_ringtone)
            mediaPlayer!!.stop()
        }
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
