/*
 * Embedded in Card as media; videos are plain strings, unlike CardVideoList.
 */
package com.zendavia.ati.data.model

data class CardMediaList(
    val videos: List<String>
)
