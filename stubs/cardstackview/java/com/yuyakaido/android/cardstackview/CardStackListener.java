// Stand-in for com.yuyakaido.android.cardstackview.CardStackListener (card-stack-view, formerly
// on JCenter), written from the overrides in DiscoverFragment.
package com.yuyakaido.android.cardstackview;

import android.view.View;

import androidx.annotation.Nullable;

/** What a CardStackLayoutManager reports. All calls come on the main thread. */
public interface CardStackListener {

    /** The top card is being dragged; ratio runs from 0 (resting) to 1 (a full width or height away). */
    void onCardDragging(@Nullable Direction direction, float ratio);

    /** The top card left the stack; CardStackLayoutManager.getTopPosition() is already the next card. */
    void onCardSwiped(@Nullable Direction direction);

    /** Not called by this stand-in (it has no rewind), declared for the app's override. */
    void onCardRewound();

    /** A drag ended short of the swipe threshold and the card went back. */
    void onCardCanceled();

    /** The card at position became the top card. */
    void onCardAppeared(@Nullable View view, int position);

    /** The card at position is leaving the top of the stack. */
    void onCardDisappeared(@Nullable View view, int position);
}
