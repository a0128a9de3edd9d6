/*
 * Posts a purchase and drops any reply body, since purchase returns Unit; syncPurchases sends an
 * empty PUT and parses a SyncResponse.
 */
package com.zendavia.ati.data.api

import com.zendavia.ati.data.client.PurchaseBody
import com.zendavia.ati.data.client.SyncResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface PurchaseApi {

    @POST("/purchases")
    suspend fun purchase(@Body purchaseBody: PurchaseBody)

    @PUT("/purchases/sync")
    suspend fun syncPurchases(): SyncResponse
}
