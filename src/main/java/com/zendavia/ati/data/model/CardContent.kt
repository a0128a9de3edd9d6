/*
 * Embedded in both card tables, so its three fields become columns there.
 */
package com.zendavia.ati.data.model

data class CardContent(
    val list: List<String>,
    val main: String,
    val pollResults: String?
)
