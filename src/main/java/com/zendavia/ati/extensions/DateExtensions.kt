package com.zendavia.ati.extensions

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * All these constants are in milliseconds, despite their names. For example, secondsInMinute is
 * 60,000.
 */
private const val oneSecond = 1000
private const val secondsInMinute = oneSecond * 60
private const val secondsInHour = secondsInMinute * 60
private const val secondsInDay = secondsInHour * 24
private const val secondsInWeek = secondsInDay * 7

private val defaultFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
private fun timeString(value: Long, constant: String) = "$value $constant${if (value == 1L) "" else "s"} ago"

@SuppressLint("SimpleDateFormat")
fun Date.timeAgoString(): String {
    // A future date gives a negative value, shown as "Upcoming". For example, 90,000 ms gives "1
    // minute ago", and a week or more shows the date.
    val millis = Date().time - time

    return if (millis < 0) "Upcoming" else
        if (millis in 0..(oneSecond - 1)) "Just now" else
            if (millis in oneSecond..(secondsInMinute - 1)) timeString(millis / oneSecond, "second") else
                if (millis in secondsInMinute..(secondsInHour - 1)) timeString(millis / secondsInMinute, "minute") else
                    if (millis in secondsInHour..(secondsInDay - 1)) timeString(millis / secondsInHour, "hour") else
                        if (millis in secondsInDay..(secondsInWeek - 1)) timeString(millis / secondsInDay, "day") else {
                            defaultFormat.format(this)
                        }
}
