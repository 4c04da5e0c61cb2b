// Stand-in for com.smarteist.autoimageslider.SliderView (smarteist autoimageslider, formerly on
// JCenter), written from ActivityImagePreviewSliderBinding, the only place the app names it.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** A horizontal pager of a {@link SliderViewAdapter}'s pages (swiped by hand, no auto-cycling). */
public class SliderView extends FrameLayout {

    private final ViewPager pager;

    public SliderView(@NonNull Context context) {
        this(context, null);
    }

    public SliderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(@Nullable SliderViewAdapter<?> adapter) {
        pager.setAdapter(adapter);
    }
}
