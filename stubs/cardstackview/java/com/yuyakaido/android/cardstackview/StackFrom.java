// Stand-in for com.yuyakaido.android.cardstackview.StackFrom (card-stack-view, formerly on
// JCenter), written from the app's calls in DiscoverFragment.
package com.yuyakaido.android.cardstackview;

/** The edge the cards under the top card peek out from. */
public enum StackFrom {
    /** Cards under the top one are only scaled down. */
    None,
    /** Cards under the top one are scaled down and shifted up, so their top edges show. */
    Top
}
