/*
 * Wraps a single email address in its own data class, compared by that one field.
 */
package com.zendavia.ati.data.client

data class RequestPasswordResetBody(
    val email: String
)
