// Stand-in for RevenueCat's listener interfaces (see com.revenuecat.purchases.Purchases).
package com.revenuecat.purchases.interfaces

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.PurchasesError

interface GetSkusResponseListener {
    fun onReceived(skus: List<SkuDetails>)
    fun onError(error: PurchasesError)
}

interface MakePurchaseListener {
    fun onCompleted(purchase: Purchase, purchaserInfo: PurchaserInfo)
    fun onError(error: PurchasesError, userCancelled: Boolean)
}

interface ReceivePurchaserInfoListener {
    fun onReceived(purchaserInfo: PurchaserInfo)
    fun onError(error: PurchasesError)
}
