/*
 * Draws a loading wheel of nine dots of growing size that turns in 45° jumps. The animator counts
 * from 45 to 3600 over 10 s, linearly and forever, giving ten turns per cycle, one per second.
 * Because draw calls start(), the animation begins once the drawable is shown.
 */
package com.lorralix.hcz.citrontool.view

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import com.scwang.smart.drawable.ProgressDrawable

class MyProgressbar :ProgressDrawable(){
    init {
        mValueAnimator = ValueAnimator.ofInt(45, 3600)
        mValueAnimator?.duration = 10000
        mValueAnimator?.interpolator = null
        mValueAnimator?.repeatCount = ValueAnimator.INFINITE
        mValueAnimator?.repeatMode = ValueAnimator.RESTART
        mPaint.color = 0x00FFFFFF
    }
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // snap the rotation to whole 45° steps
        mProgressDegree = (animation.animatedValue as Int) / 45 * 45
        invalidateSelf()
    }

    val colors=arrayListOf(Color.argb(255,229,229,229), 0x00D5D5D5, 0x00B5B5B5, 0x00959595, 0x00757575, 0x00555555, 0x00353535, 0x00151515, 0x00050505)


    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val width = bounds.width()
        val height = bounds.height()
        val radius = Math.max(1f, width / 22f)
        if (mWidth != width || mHeight != height) {
            mPath.reset()
            mPath.addCircle(width - radius, height / 2f, radius, Path.Direction.CW)
            mWidth = width
            mHeight = height
        }
        canvas.save()
        canvas.rotate(mProgressDegree.toFloat(), width / 2f, height / 2f)
        canvas.rotate(-45f, width / 2f, height / 2f)
        // Dot i has radius 4 + 0.571·i, from 4 at i = 0 to about 8.57 at i = 8, and each dot sits
        // 45° further round than the one before.
        for (i in 0..8) {
            mPaint.color = colors[i]
            // Every color after the first has zero alpha in the list, so alpha is forced to 255;
            // the first, light gray, is drawn at 64 so it stays faint.
            if (i == 0) {
                mPaint.alpha = 64
            } else {
                mPaint.alpha = 255
            }
            canvas.drawCircle(width - 9f, height / 2f, i * 0.571f + 4, mPaint)
            canvas.rotate(45f, width / 2f, height / 2f)
        }
        canvas.restore()
        start()
    }

}
