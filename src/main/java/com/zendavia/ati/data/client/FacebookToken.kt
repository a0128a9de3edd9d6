/*
 * Wraps one access token string, which Gson reads and writes under the key accessToken.
 */
package com.zendavia.ati.data.client

import com.google.gson.annotations.SerializedName

data class FacebookToken(
    @SerializedName("accessToken") val accessToken: String
)
