/*
 * Wraps a single desktop image string, used as a Story's thumbnail.
 */
package com.zendavia.ati.data.model

data class Thumbnail(
    val desktop: String
)
