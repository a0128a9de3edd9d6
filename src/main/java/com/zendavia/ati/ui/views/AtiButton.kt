/*
 * A custom button built from an inflated layout holding three copies of its label: a normal label,
 * a pressed label and a disabled overlay, plus a progress text and spinner. Constructor attributes
 * put the same text and end drawable on all three labels, and setText keeps them in step
 * afterwards. A touch listener swaps the normal and pressed labels while a finger is down,
 * setEnabled shows or hides the disabled overlay, and setRefreshing drives both the spinner and
 * the enabled state.
 */
package com.zendavia.ati.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.zendavia.ati.R

class AtiButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_ati_button, this)
        isClickable = true

        // Styled attributes must be read before recycle is called below; a missing text attribute
        // gives null, which leaves the labels empty.
        val vals = context.theme.obtainStyledAttributes(attrs, R.styleable.AtiButton, 0, 0)
        findViewById<TextView>(R.id.buttonText).text = vals.getString(R.styleable.AtiButton_atiButtonText)
        findViewById<TextView>(R.id.buttonText2).text = vals.getString(R.styleable.AtiButton_atiButtonText)
        findViewById<TextView>(R.id.disabledText).text = vals.getString(R.styleable.AtiButton_atiButtonText)
        vals.getDrawable(R.styleable.AtiButton_atiButtonDrawable)?.let { drawable ->
            findViewById<TextView>(R.id.buttonText).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            findViewById<TextView>(R.id.buttonText2).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            findViewById<TextView>(R.id.disabledText).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }
        vals.recycle()
        // Only DOWN, UP and CANCEL change visibility; move events leave whichever label is showing
        // as it is.
        setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    findViewById<TextView>(R.id.buttonText).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.buttonText2).visibility = View.VISIBLE
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    findViewById<TextView>(R.id.buttonText).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.buttonText2).visibility = View.INVISIBLE
                }
            }
            // Returning false lets the view's own touch handling run, so click listeners still
            // fire.
            false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<TextView>(R.id.disabledText).visibility = if (enabled) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            findViewById<TextView>(R.id.progressText).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.buttonProgress).visibility = View.VISIBLE
            // Assigning isEnabled goes through the setEnabled override, so the disabled overlay
            // appears along with the spinner; turning refreshing off sets enabled back to true.
            isEnabled = false
        } else {
            findViewById<TextView>(R.id.progressText).visibility = View.GONE
            findViewById<ProgressBar>(R.id.buttonProgress).visibility = View.GONE
            isEnabled = true
        }
    }

    fun setText(res: String) {
        findViewById<TextView>(R.id.buttonText).text = res
        findViewById<TextView>(R.id.buttonText2).text = res
        findViewById<TextView>(R.id.disabledText).text = res
    }
}
