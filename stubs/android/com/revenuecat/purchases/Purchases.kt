// Stand-in for RevenueCat's Purchases SDK, which no registry serves in the form the app calls.
// It is billing, so it takes no payment: products are listed, but a purchase fails as not paid,
// and identify and restore complete without granting anything.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.revenuecat.purchases.interfaces.GetSkusResponseListener
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener
import org.json.JSONObject

class Purchases private constructor() {

    /** Where a purchase is paid; this stand-in's own store never is. */
    fun interface Store {
        fun pay(activity: Activity, skuDetails: SkuDetails): Purchase?
    }

    var store = Store { _, _ -> null }

    /** One in-app product per entitlement, named after it. */
    fun getNonSubscriptionSkus(skus: List<String>, listener: GetSkusResponseListener) {
        listener.onReceived(skus.map { SkuDetails(JSONObject().put("productId", it).put("type", "inapp").toString()) })
    }

    fun makePurchase(activity: Activity, skuDetails: SkuDetails, listener: MakePurchaseListener) {
        val purchase = store.pay(activity, skuDetails)
        if (purchase == null) {
            listener.onError(PurchasesError(PurchasesErrorCode.PaymentNotCompleted), false)
        } else {
            listener.onCompleted(purchase, PurchaserInfo())
        }
    }

    fun identify(appUserID: String, listener: ReceivePurchaserInfoListener) = listener.onReceived(PurchaserInfo())

    fun restorePurchases(listener: ReceivePurchaserInfoListener) = listener.onReceived(PurchaserInfo())

    companion object {
        var debugLogsEnabled = false

        lateinit var sharedInstance: Purchases

        fun configure(context: Context, apiKey: String): Purchases =
            (if (this::sharedInstance.isInitialized) sharedInstance else Purchases()).also { sharedInstance = it }
    }
}

/** What a purchaser owns; the stand-in grants nothing, so it carries nothing. */
class PurchaserInfo

class PurchasesError(val code: PurchasesErrorCode)

enum class PurchasesErrorCode(val description: String) {
    PaymentNotCompleted("The payment was not completed.")
}
