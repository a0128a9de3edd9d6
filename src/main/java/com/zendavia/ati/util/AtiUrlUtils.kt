/*
 * Maps a link string to a UrlType, checking for "videos" before "decks", both case-insensitively,
 * so a URL holding both words is Videos.
 */
package com.zendavia.ati.util

import java.net.URI

object AtiUrlUtils {

    fun parseUrl(url: String): UrlType {
        return when {
            url.contains("videos", true) -> Videos
            url.contains("decks", true) -> {
                val entitlement: String?
                try {
                    val uri = URI(url)
                    entitlement = if (uri.scheme == null) {
                        uri.path.split("/").let { if (it.isEmpty() || it.size == 1) null else it.last() }
                    } else {
                        uri.path?.replace("/", "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return LaunchApp
                }
                if (entitlement.isNullOrEmpty()) {
                    Decks
                } else {
                    DeckPopup(entitlement)
                }
            }
            else -> {
                LaunchApp
            }
        }
    }

}
