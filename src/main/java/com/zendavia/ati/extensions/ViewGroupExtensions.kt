/*
 * Inflates a layout using this ViewGroup's context and layout params, without attaching the view
 * to the group.
 */
package com.zendavia.ati.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflateFromParent(@LayoutRes layoutId: Int) : View {
    return LayoutInflater.from(this.context).inflate(layoutId, this, false)
}
