// Stand-in for com.yuyakaido.android.cardstackview.CardStackLayoutManager (card-stack-view,
// formerly on JCenter), written from the app's calls in DiscoverFragment.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's items out as a stack: the item at {@link #getTopPosition()} fills the view,
 * the next {@code visibleCount - 1} items lie under it, smaller (and shifted up with
 * {@link StackFrom#Top}). The top card leaves through {@link CardStackView#swipe()} or by being
 * dragged past the swipe threshold; then the top position moves on by one and the listener hears
 * onCardDisappeared, onCardSwiped and, once the next card is laid out, onCardAppeared.
 * <p>
 * After adapter.notifyDataSetChanged() the top position is kept, unless every card had been swiped:
 * then the new data starts again at its first card.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final float density;
    private final CardStackListener listener;

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    private int topPosition = 0;
    private int laidOutCount = 0;
    private int announcedPosition = RecyclerView.NO_POSITION;
    /** Offset of the top card while it is dragged or animated. */
    private float offsetX;
    private float offsetY;
    private ValueAnimator animator;
    private RecyclerView recyclerView;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.listener = listener;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom == null ? StackFrom.None : stackFrom;
        requestLayout();
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) {
            throw new IllegalArgumentException("visibleCount must be at least 1");
        }
        this.visibleCount = visibleCount;
        requestLayout();
    }

    /** In dp: how far each card under the top one is shifted (with {@link StackFrom#Top}). */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
        requestLayout();
    }

    /** Each card is this fraction of the size of the card above it. */
    public void setScaleInterval(float scaleInterval) {
        if (scaleInterval <= 0f || scaleInterval > 1f) {
            throw new IllegalArgumentException("scaleInterval must be in (0, 1]");
        }
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    /** Fraction of the card's width (or height) a drag must reach to swipe the card. */
    public void setSwipeThreshold(float swipeThreshold) {
        if (swipeThreshold <= 0f || swipeThreshold > 1f) {
            throw new IllegalArgumentException("swipeThreshold must be in (0, 1]");
        }
        this.swipeThreshold = swipeThreshold;
    }

    /** Rotation, in degrees, of the top card dragged a full width sideways. */
    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    /** The directions a drag may swipe the card in. */
    public void setDirections(List<Direction> directions) {
        this.directions = directions == null ? new ArrayList<>() : new ArrayList<>(directions);
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    /** Used by the next {@link CardStackView#swipe()}. */
    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    // Layout

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (animator != null) {
            animator.end();
        }
        recyclerView = null;
    }

    @Override
    public void onItemsChanged(RecyclerView view) {
        if (topPosition >= laidOutCount) {
            topPosition = 0;
        }
        announcedPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        laidOutCount = count;
        topPosition = Math.max(0, Math.min(topPosition, count));
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int end = Math.min(topPosition + visibleCount, count);
        // The deepest card first, so the top card is drawn last.
        for (int position = end - 1; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            int left = getPaddingLeft() + (width - w) / 2;
            int top = getPaddingTop() + (height - h) / 2;
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
        }
        applyTransforms();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (animator != null || topPosition >= state.getItemCount() || announcedPosition == topPosition) {
            return;
        }
        final int position = topPosition;
        announcedPosition = position;
        Runnable announce = () -> {
            if (listener != null && position == topPosition && position < getItemCount()) {
                listener.onCardAppeared(findViewByPosition(position), position);
            }
        };
        // Posted so the listener may change the adapter, which is not allowed during a layout.
        if (recyclerView != null) {
            recyclerView.post(announce);
        } else {
            announce.run();
        }
    }

    /** Places every laid-out card from the top card's offset. */
    private void applyTransforms() {
        float progress = Math.min(1f, dragRatio() / swipeThreshold);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int depth = getPosition(view) - topPosition;
            if (depth <= 0) {
                float degree = getWidth() > 0 ? maxDegree * offsetX / getWidth() : 0f;
                degree = Math.max(-Math.abs(maxDegree), Math.min(Math.abs(maxDegree), degree));
                view.setPivotX(view.getWidth() / 2f);
                view.setPivotY(view.getHeight() / 2f);
                view.setTranslationX(offsetX);
                view.setTranslationY(offsetY);
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setRotation(degree);
            } else {
                // Cards under the top one move up one level as the top card nears the threshold.
                float level = depth - progress;
                float scale = (float) Math.pow(scaleInterval, level);
                view.setPivotX(view.getWidth() / 2f);
                view.setPivotY(stackFrom == StackFrom.Top ? 0f : view.getHeight() / 2f);
                view.setTranslationX(0f);
                view.setTranslationY(stackFrom == StackFrom.Top ? -level * translationInterval * density : 0f);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(0f);
            }
        }
    }

    // Swiping and dragging (called by CardStackView)

    /** True when there is a top card and it is not being animated. */
    boolean canDrag() {
        return animator == null && topPosition < getItemCount() && getChildCount() > 0
                && (canScrollHorizontal || canScrollVertical);
    }

    boolean canDragHorizontally() {
        return canScrollHorizontal;
    }

    boolean canDragVertically() {
        return canScrollVertical;
    }

    /** Swipes the top card out as the last {@link SwipeAnimationSetting} says. */
    void swipe() {
        if (animator != null || topPosition >= getItemCount()) {
            return;
        }
        SwipeAnimationSetting setting = swipeAnimationSetting;
        swipeOut(setting.getDirection(), setting.getDuration(), setting.getInterpolator());
    }

    /** Moves the top card by (x, y) pixels from its resting place. */
    void drag(float x, float y) {
        offsetX = canScrollHorizontal ? x : 0f;
        offsetY = canScrollVertical ? y : 0f;
        applyTransforms();
        if (listener != null) {
            listener.onCardDragging(dragDirection(), dragRatio());
        }
    }

    /** The finger left the card: swipe it past the threshold, else put it back. */
    void release() {
        Direction direction = dragDirection();
        if (direction != null && dragRatio() >= swipeThreshold && directions.contains(direction)) {
            swipeOut(direction, swipeAnimationSetting.getDuration(), new DecelerateInterpolator());
            return;
        }
        animateTo(0f, 0f, Duration.Normal.duration, new DecelerateInterpolator(), () -> {
            if (listener != null) {
                listener.onCardCanceled();
            }
        });
    }

    private void swipeOut(final Direction direction, int duration, Interpolator interpolator) {
        final int position = topPosition;
        if (listener != null) {
            listener.onCardDisappeared(findViewByPosition(position), position);
        }
        float targetX = offsetX;
        float targetY = offsetY;
        if (direction == Direction.Left) {
            targetX = -getWidth() * 1.5f;
        } else if (direction == Direction.Right) {
            targetX = getWidth() * 1.5f;
        } else if (direction == Direction.Top) {
            targetY = -getHeight() * 1.5f;
        } else if (direction == Direction.Bottom) {
            targetY = getHeight() * 1.5f;
        }
        animateTo(targetX, targetY, duration, interpolator, () -> {
            topPosition = Math.min(position + 1, getItemCount());
            offsetX = 0f;
            offsetY = 0f;
            if (listener != null) {
                listener.onCardSwiped(direction);
            }
            requestLayout();
        });
    }

    private void animateTo(final float targetX, final float targetY, int duration,
                           Interpolator interpolator, final Runnable onEnd) {
        final float startX = offsetX;
        final float startY = offsetY;
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(Math.max(0, duration));
        a.setInterpolator(interpolator);
        a.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            offsetX = startX + (targetX - startX) * f;
            offsetY = startY + (targetY - startY) * f;
            applyTransforms();
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != animation) {
                    return;
                }
                animator = null;
                offsetX = targetX;
                offsetY = targetY;
                applyTransforms();
                onEnd.run();
            }
        });
        animator = a;
        a.start();
    }

    private Direction dragDirection() {
        if (offsetX == 0f && offsetY == 0f) {
            return null;
        }
        if (Math.abs(offsetX) >= Math.abs(offsetY)) {
            return offsetX < 0 ? Direction.Left : Direction.Right;
        }
        return offsetY < 0 ? Direction.Top : Direction.Bottom;
    }

    private float dragRatio() {
        float x = getWidth() > 0 ? Math.abs(offsetX) / getWidth() : 0f;
        float y = getHeight() > 0 ? Math.abs(offsetY) / getHeight() : 0f;
        return Math.min(1f, Math.max(x, y));
    }
}
