/*
 * Converts an Int in dp to whole pixels using the system screen density, truncating any fraction.
 */
package com.zendavia.ati.extensions

import android.content.res.Resources

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
