package com.demo.datingapp.presentation.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A text view counting down to endTime (ms since the epoch) as mm:ss, e.g. "00:59" a second after
 * endTime was set one minute ahead. At zero it shows "00:00" and calls the listener's
 * timeFinished() once. It ticks on the main looper while attached to a window.
 */
public class TimerTextView extends AppCompatTextView {
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    private long endTime;
    /**
     * endTime moved onto the elapsed-realtime clock when it is set, so the countdown keeps going
     * through deep sleep and is not thrown off by a change of the wall clock.
     */
    private long deadlineElapsed;
    private boolean running;
    @Nullable
    private TimeCompletedListner listener;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Starts (or restarts, as a resend does) the countdown. The text is updated at once; the
     * finish check runs on the next tick, so a listener set right after this call is the one
     * told.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        deadlineElapsed = SystemClock.elapsedRealtime() + (endTime - System.currentTimeMillis());
        running = true;
        setText(format(remainingMs()));
        schedule(0);
    }

    public void setListener(@Nullable TimeCompletedListner listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            schedule(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void update() {
        if (!running) {
            return;
        }
        long remaining = remainingMs();
        setText(format(remaining));
        if (remaining <= 0) {
            running = false;
            if (listener != null) {
                listener.timeFinished();
            }
            return;
        }
        // Next tick on the next whole-second boundary of the remaining time, so the seconds
        // shown do not drift.
        long delay = remaining % TICK_MS;
        schedule(delay == 0 ? TICK_MS : delay);
    }

    /**
     * Ticks only while attached; onAttachedToWindow picks the countdown up again.
     */
    private void schedule(long delayMs) {
        handler.removeCallbacks(tick);
        if (isAttachedToWindow()) {
            handler.postAtTime(tick, SystemClock.uptimeMillis() + delayMs);
        }
    }

    private long remainingMs() {
        return Math.max(0, deadlineElapsed - SystemClock.elapsedRealtime());
    }

    /**
     * Whole seconds rounded up, so the display reaches 00:00 only when the time is over.
     */
    private static String format(long remainingMs) {
        long seconds = (remainingMs + TICK_MS - 1) / TICK_MS;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
