/*
 * Pairs a User with a token string; Gson uses the property names as keys.
 */
package com.zendavia.ati.data.client

import com.zendavia.ati.data.model.User

data class SyncResponse(val user: User, val token: String)
