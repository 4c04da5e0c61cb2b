// Stand-in for com.tougee.recorderview.AudioRecordView (tougee audiorecorderview, formerly on
// JitPack), written from the app's calls in ChatConversationActivity.
package com.tougee.recorderview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * A hold-to-record microphone button. It records nothing itself; it reports the gesture to its
 * {@link Callback}:
 * <ul>
 * <li>held for {@value #HOLD_MS} ms, and {@link Callback#isReady()} true: onRecordStart();</li>
 * <li>released: onRecordEnd(), or onRecordCancel() when less than {@value #MIN_RECORD_MS} ms
 *     were recorded;</li>
 * <li>slid left by {@value #CANCEL_SLIDE_DP} dp, or the gesture cancelled: onRecordCancel();</li>
 * <li>still held after the timeout (setTimeoutSeconds): onRecordEnd(), and the rest of the gesture
 *     is ignored.</li>
 * </ul>
 * A tap too short to start shows a hint. While recording, the elapsed time shows under the icon and
 * the activity given to setActivity keeps the screen on.
 */
public class AudioRecordView extends FrameLayout {

    /** The app's side of the recording. */
    public interface Callback {
        void onRecordStart();

        void onRecordEnd();

        void onRecordCancel();

        /** Asked when a hold begins; false keeps the recording from starting. */
        boolean isReady();
    }

    static final int HOLD_MS = 300;
    static final int MIN_RECORD_MS = 1000;
    static final int CANCEL_SLIDE_DP = 100;

    private final ImageView micButton;
    private final TextView timeText;
    private Activity activity;
    private Callback callback;
    private int timeoutSeconds = 60;

    private boolean pressed;
    private boolean recording;
    private long recordStartedAt;
    private float downX;

    private final Runnable startRecording = this::startRecording;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - recordStartedAt;
            if (elapsed >= timeoutSeconds * 1000L) {
                finish(false);
                return;
            }
            long seconds = elapsed / 1000;
            timeText.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            postDelayed(this, 250);
        }
    };

    public AudioRecordView(@NonNull Context context) {
        this(context, null);
    }

    public AudioRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        micButton = new ImageView(context);
        micButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        micButton.setContentDescription("Hold to record");
        addView(micButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        timeText = new TextView(context);
        timeText.setTextSize(10f);
        timeText.setTextColor(Color.RED);
        timeText.setVisibility(GONE);
        addView(timeText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setClickable(true);
    }

    /** The activity whose window is kept on while recording. */
    public void setActivity(@Nullable Activity activity) {
        this.activity = activity;
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    /** A recording still held after this many seconds ends by itself. */
    public void setTimeoutSeconds(int seconds) {
        this.timeoutSeconds = Math.max(1, seconds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                downX = event.getRawX();
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                micButton.setAlpha(0.6f);
                postDelayed(startRecording, HOLD_MS);
                return true;
            case MotionEvent.ACTION_MOVE:
                float slide = downX - event.getRawX();
                if (recording && slide > CANCEL_SLIDE_DP * getResources().getDisplayMetrics().density) {
                    finish(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressed && !recording) {
                    Toast.makeText(getContext(), "Hold to record, release to send",
                            Toast.LENGTH_SHORT).show();
                }
                release(SystemClock.uptimeMillis() - recordStartedAt < MIN_RECORD_MS);
                return true;
            case MotionEvent.ACTION_CANCEL:
                release(true);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release(true);
        super.onDetachedFromWindow();
    }

    private void release(boolean cancel) {
        pressed = false;
        removeCallbacks(startRecording);
        micButton.setAlpha(1f);
        if (recording) {
            finish(cancel);
        }
    }

    private void startRecording() {
        if (!pressed || recording) {
            return;
        }
        if (callback == null || !callback.isReady()) {
            pressed = false;
            micButton.setAlpha(1f);
            return;
        }
        recording = true;
        recordStartedAt = SystemClock.uptimeMillis();
        micButton.setScaleX(1.3f);
        micButton.setScaleY(1.3f);
        micButton.setColorFilter(Color.RED);
        timeText.setText("0:00");
        timeText.setVisibility(VISIBLE);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        callback.onRecordStart();
        post(tick);
    }

    /** Ends the current recording; the rest of the gesture (if any) is ignored. */
    private void finish(boolean cancel) {
        recording = false;
        pressed = false;
        removeCallbacks(tick);
        micButton.setScaleX(1f);
        micButton.setScaleY(1f);
        micButton.clearColorFilter();
        micButton.setAlpha(1f);
        timeText.setVisibility(GONE);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (callback != null) {
            if (cancel) {
                callback.onRecordCancel();
            } else {
                callback.onRecordEnd();
            }
        }
    }
}
