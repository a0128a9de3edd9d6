/*
 * Groups a User with its session id and token string as one value.
 */
package com.zendavia.ati.data.client

import com.zendavia.ati.data.model.User

data class AuthResponse(
    val user: User,
    val sessionId: String,
    val token: String
)
