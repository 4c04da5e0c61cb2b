// Stand-in for me.jagar.chatvoiceplayerlibrary.VoicePlayerView (JagarYousef ChatVoicePlayer,
// formerly on JitPack), written from the chat cell bindings (CellMediaMessageSent/ReceivedBinding).
package me.jagar.chatvoiceplayerlibrary;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * A play/pause button, a seek bar and a time label for one audio file or URL, played with
 * android.media.MediaPlayer. The player is prepared on the first play and released when another
 * audio is set or the view leaves the window.
 */
public class VoicePlayerView extends LinearLayout {

    private final ImageButton playButton;
    private final SeekBar seekBar;
    private final TextView timeText;
    private String audioPath;
    private MediaPlayer player;
    private boolean prepared;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null || !prepared) {
                return;
            }
            seekBar.setProgress(player.getCurrentPosition());
            showTime(player.getCurrentPosition());
            if (player.isPlaying()) {
                postDelayed(this, 200);
            }
        }
    };

    public VoicePlayerView(@NonNull Context context) {
        this(context, null);
    }

    public VoicePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        // The constructor ignores attrs in this stub, unlike the library's VoicePlayerView, which
        // reads its styling and options (such as timing, share button and visualizer) from custom
        // XML attributes; here only a play button, a seek bar and a time label are built.
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageButton(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setBackground(null);
        playButton.setContentDescription("Play");
        playButton.setOnClickListener(v -> togglePlay());
        addView(playButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser && player != null && prepared) {
                    player.seekTo(value);
                    showTime(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        timeText = new TextView(context);
        timeText.setTextSize(12f);
        timeText.setText("0:00");
        addView(timeText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The file path or URL to play; stops and forgets whatever was set before. */
    public void setAudio(@Nullable String audioPath) {
        if (audioPath != null && audioPath.equals(this.audioPath)) {
            return;
        }
        releasePlayer();
        this.audioPath = audioPath;
        seekBar.setProgress(0);
        timeText.setText("0:00");
    }

    private void togglePlay() {
        if (audioPath == null || audioPath.isEmpty()) {
            return;
        }
        if (player == null) {
            startPlayer();
        } else if (prepared && player.isPlaying()) {
            player.pause();
            showPlaying(false);
        } else if (prepared) {
            player.start();
            showPlaying(true);
            post(progress);
        }
    }

    private void startPlayer() {
        player = new MediaPlayer();
        prepared = false;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            seekBar.setMax(mp.getDuration());
            seekBar.setEnabled(true);
            mp.start();
            showPlaying(true);
            post(progress);
        });
        player.setOnCompletionListener(mp -> {
            showPlaying(false);
            seekBar.setProgress(0);
            showTime(mp.getDuration());
            mp.seekTo(0);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            releasePlayer();
            timeText.setText("--:--");
            return true;
        });
        try {
            player.setDataSource(audioPath);
            player.prepareAsync();
            playButton.setEnabled(false);
        } catch (Exception e) {
            releasePlayer();
            timeText.setText("--:--");
        }
    }

    private void showPlaying(boolean playing) {
        playButton.setEnabled(true);
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        playButton.setContentDescription(playing ? "Pause" : "Play");
    }

    private void showTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        timeText.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }

    private void releasePlayer() {
        removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        seekBar.setEnabled(false);
        showPlaying(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        releasePlayer();
        super.onDetachedFromWindow();
    }
}
