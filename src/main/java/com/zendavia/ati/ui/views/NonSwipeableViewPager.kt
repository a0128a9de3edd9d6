/*
 * A ViewPager that ignores all touch input, so pages change only through setCurrentItem, and that
 * sizes its height from its first child instead of filling the space. Smooth scrolling for these
 * programmatic page changes is on by default and can be switched with setSmoothScroll.
 */
package com.zendavia.ati.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false // return false on each event to disable swiping
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false // return false on each event to disable swiping
    }

    private var smoothScroll = true

    fun setSmoothScroll(smoothScroll: Boolean) {
        this.smoothScroll = smoothScroll
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, smoothScroll)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val view = getChildAt(0)
        view?.measure(widthMeasureSpec, heightMeasureSpec)
        val currentHeight = measureHeight(heightMeasureSpec, view)

        setMeasuredDimension(measuredWidth, currentHeight)
    }

    /**
     * The first child has already been measured with the pager's own specs. EXACTLY keeps the
     * given size, AT_MOST caps the child height (a 700 child with a 500 limit gives 500, a 300
     * child gives 300), and UNSPECIFIED uses the child height; with no child the result is 0.
     */
    private fun measureHeight(measureSpec: Int, view: View?): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)

        return when(mode) {
            MeasureSpec.EXACTLY -> size
            else -> {
                val height = view?.measuredHeight ?: 0

                when(mode) {
                    MeasureSpec.AT_MOST -> height.coerceAtMost(size)
                    else -> height
                }
            }
        }
    }
}
