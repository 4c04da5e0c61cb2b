// Stand-in for com.yuyakaido.android.cardstackview.CardStackView (card-stack-view, formerly on
// JCenter), written from the app's calls in DiscoverFragment and FragmentDiscoverBinding.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for a {@link CardStackLayoutManager}: {@link #swipe()} swipes the top card out in
 * code, and dragging the top card with a finger swipes it once it passes the manager's threshold.
 */
public class CardStackView extends RecyclerView {

    /**
     * This stub has no rewind(), unlike the library's CardStackView, which can also bring back the
     * last swiped card.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean ignoring;

    public CardStackView(@NonNull Context context) {
        this(context, null);
    }

    public CardStackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The layout manager places and animates the cards itself.
        setItemAnimator(null);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Swipes the top card out with the manager's SwipeAnimationSetting. */
    public void swipe() {
        CardStackLayoutManager manager = cardStackLayoutManager();
        if (manager != null) {
            manager.swipe();
        }
    }

    private CardStackLayoutManager cardStackLayoutManager() {
        LayoutManager manager = getLayoutManager();
        return manager instanceof CardStackLayoutManager ? (CardStackLayoutManager) manager : null;
    }

    /**
     * Drags are read here from raw touch events and handed to the manager, whereas the library's
     * CardStackView lets RecyclerView scroll its layout manager and a snap helper finish or cancel
     * the swipe.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercepted = super.onInterceptTouchEvent(e);
        CardStackLayoutManager manager = cardStackLayoutManager();
        if (manager == null) {
            return intercepted;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(e, manager);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !ignoring) {
                    decide(e, manager);
                }
                break;
            default:
                break;
        }
        return intercepted || dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        CardStackLayoutManager manager = cardStackLayoutManager();
        if (manager == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(e, manager);
                return !ignoring || super.onTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !ignoring) {
                    decide(e, manager);
                }
                if (dragging) {
                    manager.drag(e.getX() - downX, e.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    manager.release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent e, CardStackLayoutManager manager) {
        downX = e.getX();
        downY = e.getY();
        dragging = false;
        ignoring = !manager.canDrag();
        if (!ignoring) {
            // Keeps a paging parent from taking the drag; given back if the finger moves the other way.
            disallowParentIntercept(true);
        }
    }

    private void decide(MotionEvent e, CardStackLayoutManager manager) {
        float dx = Math.abs(e.getX() - downX);
        float dy = Math.abs(e.getY() - downY);
        if (dx > touchSlop && dx >= dy && manager.canDragHorizontally()
                || dy > touchSlop && dy > dx && manager.canDragVertically()) {
            dragging = true;
        } else if (dx > touchSlop || dy > touchSlop) {
            ignoring = true;
            disallowParentIntercept(false);
        }
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
