/*
 * Composites drawables into one tile: one fills the bounds, two split it in halves, three give a
 * left half plus two right quarters, four or more fill quarters.
 */
package com.demo.datingapp.presentation.custom

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class MultiDrawable(profilePhotos: List<Drawable>) : Drawable() {
    private var mDrawables: List<Drawable>? = profilePhotos

    // Tiles up to four drawables into halves and quarters of the bounds
    override fun draw(canvas: Canvas) {
        // A single drawable is drawn unclipped.
        if (mDrawables!!.size == 1) {
            mDrawables!![0].draw(canvas)
            return
        }
        val width = bounds.width()
        val height = bounds.height()
        canvas.save()
        canvas.clipRect(
            0,
            0,
            width,
            height
        )
        run {
            // Left half for two or three items; the quarter-width shift means, at width 200,
            // content at x 50..150 lands in the visible 0..100.
            if (mDrawables!!.size == 2 || mDrawables!!.size == 3) {
                canvas.save()
                canvas.clipRect(0, 0, width / 2, height)
                canvas.translate((-width / 4).toFloat(), 0f)
                mDrawables!![0].draw(canvas)
                canvas.restore()
            }
        }
        if (mDrawables!!.size == 2) {
            canvas.save()
            canvas.clipRect(width / 2, 0, width, height)
            canvas.translate((width / 4).toFloat(), 0f)
            mDrawables!![1].draw(canvas)
            canvas.restore()
        } else {
            canvas.save()
            canvas.scale(.5f, .5f)
            canvas.translate(width.toFloat(), 0f)
            mDrawables!![1].draw(canvas)
            canvas.translate(0f, height.toFloat())
            mDrawables!![2].draw(canvas)
            canvas.restore()
        }
        // Item 0 goes top-left and item 3 bottom-left; items past index 3 are never drawn.
        if (mDrawables!!.size >= 4) {
            canvas.save()
            canvas.scale(.5f, .5f)
            mDrawables!![0].draw(canvas)
            canvas.translate(0f, height.toFloat())
            mDrawables!![3].draw(canvas)
            canvas.restore()
        }
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

}
