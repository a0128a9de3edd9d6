@file:JvmName("FirebaseAnalyticsServiceKt")

package com.zendavia.ati.lib.analytics

import android.os.Bundle

import java.util.HashMap

internal fun Bundle.toMap(): Map<String, String> {
    val map = HashMap<String, String>()
    // Every value becomes its string form, and a null value becomes "null".
    keySet().forEach { key: String -> map[key] = "${get(key)}" }

    return map
}
