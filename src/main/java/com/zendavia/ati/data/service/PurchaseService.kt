package com.zendavia.ati.data.service

import android.app.Activity
import com.zendavia.ati.data.client.SyncResponse

/**
 * A service that manages in-app purchases.
 */
interface PurchaseService {

    /**
     * Returns the latest available purchases.
     *
     * @return a [SyncResponse] object.
     */
    suspend fun sync(): SyncResponse

    /**
     * Purchase the product associated with a given [entitlementId].
     *
     * @param context The activity context.
     * @param entitlementId The unique identifier of the entitlement to purchase.
     */
    suspend fun purchase(context: Activity, entitlementId: String)

    /**
     * Identifies the purchasing user.
     *
     * @param userId The user ID.
     */
    suspend fun identify(userId: String)
}
