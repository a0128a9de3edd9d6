/*
 * Status wrapper holding a success flag, numeric status and message text.
 */
package com.zendavia.ati.data.api

data class Response(
    val success: Boolean,
    val status: Int,
    val message: String
)
