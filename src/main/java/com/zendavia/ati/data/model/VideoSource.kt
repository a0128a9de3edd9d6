/*
 * Wraps the single source string of a video.
 */
package com.zendavia.ati.data.model

data class VideoSource(
    val src: String
)
