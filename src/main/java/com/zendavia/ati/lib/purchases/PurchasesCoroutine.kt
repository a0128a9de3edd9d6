/*
 * Wraps RevenueCat's callback-based calls on the shared Purchases instance as suspend functions.
 * Each function suspends until its listener fires, then resumes with the result. SKU lookup and
 * purchase failures are thrown as a Throwable that carries the error code's description. Identify
 * and restore resume with Unit whether they succeed or fail.
 */
package com.zendavia.ati.lib.purchases

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetSkusResponseListener
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Passes the entitlement ID as the only product identifier to a lookup of non-subscription SKUs.
 */
suspend fun listSkusForEntitlement(entitlementId: String): List<SkuDetails> =
    suspendCoroutine { continuation ->
        Purchases.sharedInstance.getNonSubscriptionSkus(
            listOf(entitlementId),
            object : GetSkusResponseListener {
                override fun onReceived(skus: List<SkuDetails>) {
                    continuation.resume(skus)
                }

                override fun onError(error: PurchasesError) {
                    // Keeps only the error code's description; the error's own message is dropped.
                    continuation.resumeWithException(Throwable(error.code.description))
                }
            })
    }

suspend fun purchaseSku(activity: Activity, skuDetails: SkuDetails): Purchase =
    suspendCoroutine { continuation ->
        Purchases.sharedInstance.makePurchase(
            activity,
            skuDetails,
            object : MakePurchaseListener {
                override fun onCompleted(purchase: Purchase, purchaserInfo: PurchaserInfo) {
                    // Only the Purchase is returned; the PurchaserInfo delivered with it is
                    // discarded.
                    continuation.resume(purchase)
                }

                // A user cancellation fails in the same way as any other error, so the thrown
                // Throwable cannot tell the two apart.
                override fun onError(error: PurchasesError, userCancelled: Boolean) {
                    continuation.resumeWithException(Throwable(error.code.description))
                }
            })
    }

suspend fun identifyPurchaseUser(userId: String): Unit = suspendCoroutine { continuation ->
    Purchases.sharedInstance.identify(userId, object : ReceivePurchaserInfoListener {
        override fun onReceived(purchaserInfo: PurchaserInfo) {
            continuation.resume(Unit)
        }

        // An error also resumes with Unit, so a failed identify never throws and the caller
        // carries on.
        override fun onError(error: PurchasesError) = continuation.resume(Unit)
    })
}

suspend fun restorePurchases(): Unit = suspendCoroutine { continuation ->
    Purchases.sharedInstance.restorePurchases(object : ReceivePurchaserInfoListener {
        override fun onReceived(purchaserInfo: PurchaserInfo) {
            continuation.resume(Unit)
        }

        // Errors are swallowed here in the same way, so callers cannot tell whether the restore
        // succeeded.
        override fun onError(error: PurchasesError) = continuation.resume(Unit)
    })
}
