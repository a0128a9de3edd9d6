/*
 * Wraps the RevenueCat Purchases SDK and the backend PurchaseApi behind PurchaseService. Setup
 * runs once per instance in init. identify forwards the user id, sync asks the backend, and
 * purchase buys through the store before reporting the order to the backend.
 */
package com.zendavia.ati.data.handler

import android.app.Activity
import android.content.Context
import com.zendavia.ati.data.api.PurchaseApi
import com.zendavia.ati.data.client.PurchaseBody
import com.zendavia.ati.data.client.SyncResponse
import com.zendavia.ati.data.service.PurchaseService
import com.zendavia.ati.lib.purchases.identifyPurchaseUser
import com.zendavia.ati.lib.purchases.listSkusForEntitlement
import com.zendavia.ati.lib.purchases.purchaseSku
import com.revenuecat.purchases.Purchases
import javax.inject.Inject

class PurchaseHandler @Inject constructor(private val purchaseApi: PurchaseApi, context: Context): BaseHandler(), PurchaseService {
    init {
        Purchases.debugLogsEnabled = false
        Purchases.configure(context, "YOUR_REVENUECAT_API_KEY")
    }

    override suspend fun identify(userId: String){
        identifyPurchaseUser(userId)
    }

    override suspend fun sync(): SyncResponse {
        return purchaseApi.syncPurchases()
    }

    override suspend fun purchase(activity: Activity, entitlementId: String) {
        // If the entitlement has no SKUs, firstOrNull gives null and nothing is bought or posted.
        // Otherwise only the first SKU is used.
        listSkusForEntitlement(entitlementId).firstOrNull()?.let { sku ->
            val orderId = purchaseSku(activity, sku).orderId

            // The backend hears of the order only after purchaseSku returns, so an exception from
            // it skips this call.
            purchaseApi.purchase(PurchaseBody(entitlementId, orderId))
        }
    }
}
