// Stand-in for com.yuyakaido.android.cardstackview.Direction (card-stack-view, formerly on
// JCenter), written from the app's calls in DiscoverFragment.
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The way a card leaves the stack. */
public enum Direction {
    Left,
    Right,
    Top,
    Bottom;

    /** Left and right only. */
    public static final List<Direction> HORIZONTAL =
            Collections.unmodifiableList(Arrays.asList(Left, Right));
}
