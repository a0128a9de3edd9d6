/*
 * Holds deck and bundle id lists, mapped by Gson from the keys deck_ids and bundle_ids.
 */
package com.zendavia.ati.data.client

import com.google.gson.annotations.SerializedName

data class JwtData(
    @SerializedName("deck_ids")
    val deckIds: List<String>,
    @SerializedName("bundle_ids")
    val bundleIds: List<String>
)
