// Stand-in for com.yuyakaido.android.cardstackview.Duration (card-stack-view, formerly on
// JCenter), written from the app's calls in DiscoverFragment.
package com.yuyakaido.android.cardstackview;

/** Length of a swipe animation. */
public enum Duration {
    Normal(200);

    /** Milliseconds. */
    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
