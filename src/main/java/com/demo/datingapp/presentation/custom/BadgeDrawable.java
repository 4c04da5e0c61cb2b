package com.demo.datingapp.presentation.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The count badge drawn over a menu icon: Utility.setBadgeCount puts it in the icon's badge layer.
 * It is a red circle in the top-right corner with the count in white, "99+" above 99, and draws
 * nothing while the count is 0.
 */
public class BadgeDrawable extends Drawable {
    private static final float TEXT_SIZE_SP = 10f;
    private static final int MAX_SHOWN = 99;

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    private String countText = "";
    private boolean willDraw;

    /**
     * The context only scales the text; without one, the size is taken as plain pixels.
     */
    public BadgeDrawable(@Nullable Context context) {
        float textSize = context != null
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                        context.getResources().getDisplayMetrics())
                : TEXT_SIZE_SP;

        badgePaint.setColor(Color.RED);
        badgePaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A count of 0 or less hides the badge.
     */
    public void setCount(int count) {
        willDraw = count > 0;
        countText = count > MAX_SHOWN ? MAX_SHOWN + "+" : Integer.toString(count);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // The circle fills about half of the icon, touching its top and right edges.
        float radius = Math.max(width, height) / 2f / 2f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);

        // Baseline set so the digits sit in the middle of the circle.
        textPaint.getTextBounds(countText, 0, countText.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        canvas.drawText(countText, centerX, centerY + textHeight / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        badgePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
