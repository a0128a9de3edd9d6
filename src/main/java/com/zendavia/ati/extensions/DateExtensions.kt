/*
 * Formats how long ago a Date was, measured against the current clock. Future dates read
 * "Upcoming" and anything under a second reads "Just now". Older dates count whole seconds,
 * minutes, hours or days, and a week or older is shown as a "MMM d, yyyy" date.
 */
package com.zendavia.ati.extensions

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * All these constants are in milliseconds. For example, oneMinute is 60,000.
 */
private const val oneSecond = 1000
private const val oneMinute = oneSecond * 60
private const val oneHour = oneMinute * 60
private const val oneDay = oneHour * 24
private const val oneWeek = oneDay * 7

private val defaultFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
/**
 * Adds a plural s unless the count is exactly 1.
 */
private fun timeString(value: Long, constant: String) = "$value $constant${if (value == 1L) "" else "s"} ago"

@SuppressLint("SimpleDateFormat")
fun Date.timeAgoString(): String {
    val millis = Date().time - time

    // Counts are truncated, so 90,000 ms lands in the minute band and reads "1 minute ago".
    return if (millis < 0) "Upcoming" else
        if (millis in 0..(oneSecond - 1)) "Just now" else
            if (millis in oneSecond..(oneMinute - 1)) timeString(millis / oneSecond, "second") else
                if (millis in oneMinute..(oneHour - 1)) timeString(millis / oneMinute, "minute") else
                    if (millis in oneHour..(oneDay - 1)) timeString(millis / oneHour, "hour") else
                        if (millis in oneDay..(oneWeek - 1)) timeString(millis / oneDay, "day") else {
                            defaultFormat.format(this)
                        }
}
