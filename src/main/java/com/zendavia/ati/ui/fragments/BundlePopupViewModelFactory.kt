/*
 * Builds BundlePopupViewModel from the injected bundle and purchase services for the fragment's
 * viewModels delegate.
 */
package com.zendavia.ati.ui.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendavia.ati.data.service.BundleService
import com.zendavia.ati.data.service.PurchaseService
import com.zendavia.ati.ui.viewmodels.BundlePopupViewModel
import javax.inject.Inject

class BundlePopupViewModelFactory @Inject constructor(
    private val bundleService: BundleService,
    private val purchaseService: PurchaseService
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored and the cast is unchecked, so this only works when
     * BundlePopupViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BundlePopupViewModel(
            bundleService,
            purchaseService
        ) as T
}
