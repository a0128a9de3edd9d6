/*
 * Lets dependency injection supply the services, then builds a SplashViewModel from three of them
 * whenever the lifecycle library asks this factory for a view model.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.BundleService
import com.zendavia.ati.data.service.DeckService
import com.zendavia.ati.data.service.PurchaseService
import javax.inject.Inject

class SplashViewModelFactory
@Inject
constructor(
    private val authService: AuthService,
    private val deckService: DeckService,
    private val bundleService: BundleService,
    private val purchaseService: PurchaseService
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The cast to T is unchecked, which the suppression above permits.
        return SplashViewModel(authService, deckService, bundleService) as T
    }
}
