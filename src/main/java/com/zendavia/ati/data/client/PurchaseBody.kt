/*
 * Both fields are private, so only Gson's reflection reads the entitlement and transaction ids.
 */
package com.zendavia.ati.data.client

import com.google.gson.annotations.SerializedName

data class PurchaseBody(
    @SerializedName("entitlementId") private val entitlementId: String,
    @SerializedName("transactionId") private val transactionId: String
)
