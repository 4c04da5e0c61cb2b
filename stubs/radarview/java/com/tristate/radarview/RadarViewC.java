// Stand-in for com.tristate.radarview.RadarViewC (TristateAndroidTeam radarview, formerly on
// JitPack), written from the app's calls in NearbyFragment and FragmentNearbyBinding.
package com.tristate.radarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws radar rings and places a centre view in the middle and each {@link ObjectModel}'s views
 * around it: in the direction (bearing) from the centre coordinate to the object's coordinate, and
 * at a radius proportional to the object's distance over the maximum distance (farther objects sit
 * on the outer ring; no object sits under the centre view). Tapping an object's image or label
 * calls the listener given to {@link #setUpCallBack}.
 */
public class RadarViewC extends FrameLayout {

    /** Hears taps on the radar's objects. */
    public interface OnObjectClickListener {
        void onObjectClick(ObjectModel objectModel, View view);
    }

    private static final int RINGS = 4;
    private static final int OBJECT_SIZE_DP = 44;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ObjectModel> objects = new ArrayList<>();
    private double maxDistance = 1.0;
    private LatLongCs center;
    private View centerView;
    private OnObjectClickListener listener;

    public RadarViewC(@NonNull Context context) {
        this(context, null);
    }

    public RadarViewC(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarViewC(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(density);
        ringPaint.setColor(Color.argb(110, 233, 30, 99));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(24, 233, 30, 99));
    }

    /**
     * Shows centerView in the middle and objects around it. Calling it again replaces what the last
     * call showed (the same views may be passed again).
     *
     * @param maxDistance the distance drawn on the outer ring, in the objects' distance unit
     */
    public void setupData(double maxDistance, List<ObjectModel> objects, LatLongCs center, View centerView) {
        this.maxDistance = maxDistance > 0 ? maxDistance : 1.0;
        this.objects.clear();
        if (objects != null) {
            this.objects.addAll(objects);
        }
        this.center = center;
        this.centerView = centerView;
        removeAllViews();
        if (centerView != null) {
            addChild(centerView, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int size = Math.round(OBJECT_SIZE_DP * getResources().getDisplayMetrics().density);
        for (final ObjectModel object : this.objects) {
            View image = object.getView();
            TextView label = object.getTextView();
            if (image != null) {
                addChild(image, size);
                image.setOnClickListener(v -> onObjectClicked(object, v));
            }
            if (label != null) {
                addChild(label, ViewGroup.LayoutParams.WRAP_CONTENT);
                label.setOnClickListener(v -> onObjectClicked(object, v));
            }
        }
        requestLayout();
        invalidate();
    }

    /** Sets who hears taps on the objects. */
    public void setUpCallBack(OnObjectClickListener listener) {
        this.listener = listener;
    }

    private void onObjectClicked(ObjectModel object, View view) {
        if (listener != null) {
            listener.onObjectClick(object, view);
        }
    }

    private void addChild(View child, int size) {
        ViewParent parent = child.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(child);
        }
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(size, size);
        }
        addView(child, params);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float cx = (right - left) / 2f;
        float cy = (bottom - top) / 2f;
        float radius = Math.min(cx, cy);
        float inner = 0f;
        if (centerView != null && centerView.getParent() == this) {
            place(centerView, cx, cy);
            inner = Math.max(centerView.getMeasuredWidth(), centerView.getMeasuredHeight()) / 2f;
        }
        float objectSize = OBJECT_SIZE_DP * getResources().getDisplayMetrics().density;
        float near = Math.min(inner + objectSize / 2f, radius);
        float far = Math.max(near, radius - objectSize / 2f);
        for (ObjectModel object : objects) {
            double ratio = Math.max(0.0, Math.min(1.0, object.getDistance() / maxDistance));
            double bearing = bearing(object);
            float r = (float) (near + (far - near) * ratio);
            float x = cx + (float) (r * Math.sin(bearing));
            float y = cy - (float) (r * Math.cos(bearing));
            if (object.getView() != null && object.getView().getParent() == this) {
                place(object.getView(), x, y);
            }
            if (object.getTextView() != null && object.getTextView().getParent() == this) {
                place(object.getTextView(), x, y);
            }
        }
    }

    /** Radians clockwise from north, from the centre coordinate to the object's coordinate. */
    private double bearing(ObjectModel object) {
        if (center == null) {
            return 0.0;
        }
        double lat1 = Math.toRadians(center.getLatitude());
        double lat2 = Math.toRadians(object.getLatitude());
        double dLon = Math.toRadians(object.getLongitude() - center.getLongitude());
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return Math.atan2(y, x);
    }

    private static void place(View child, float x, float y) {
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        int l = Math.round(x - w / 2f);
        int t = Math.round(y - h / 2f);
        child.layout(l, t, l + w, t + h);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, fillPaint);
        for (int i = 1; i <= RINGS; i++) {
            canvas.drawCircle(cx, cy, radius * i / RINGS, ringPaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, ringPaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, ringPaint);
    }
}
