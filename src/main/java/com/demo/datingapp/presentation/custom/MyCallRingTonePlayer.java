package com.demo.datingapp.presentation.custom;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.demo.datingapp.R;
import com.demo.datingapp.utility.AppDebugLog;

/**
 * The incoming-call ringtone, one for the whole app: whoever shows the incoming call plays it,
 * and the call screens and the heads-up actions stop it through the same instance.
 */
public class MyCallRingTonePlayer {
    private static final MyCallRingTonePlayer instance = new MyCallRingTonePlayer();

    private MediaPlayer mediaPlayer;

    public static MyCallRingTonePlayer getInstance() {
        return instance;
    }

    private MyCallRingTonePlayer() {
    }

    /**
     * Starts R.raw.incoming_call_ringtone on a loop with ringtone audio attributes. A second call
     * while it rings does nothing, so a repeated call notification does not overlap two tones.
     */
    public synchronized void play(Context context) {
        if (mediaPlayer != null) {
            return;
        }
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        MediaPlayer player = MediaPlayer.create(context.getApplicationContext(),
                R.raw.incoming_call_ringtone, attributes, 0);
        if (player == null) {
            AppDebugLog.INSTANCE.print("ringtone could not be opened");
            return;
        }
        player.setLooping(true);
        player.start();
        mediaPlayer = player;
    }

    public synchronized boolean isPlaying() {
        return mediaPlayer != null;
    }

    /**
     * Stops and releases the ringtone; safe to call when nothing rings, as the call screens do on
     * every accept and decline.
     */
    public synchronized void stop() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            AppDebugLog.INSTANCE.print("ringtone stop : " + e.getMessage());
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
