/*
 * An injectable factory that passes its five injected services to each DeckListViewModel it
 * creates.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.BundleService
import com.zendavia.ati.data.service.DeckService
import com.zendavia.ati.data.service.PurchaseService
import com.zendavia.ati.data.service.UserService
import javax.inject.Inject

class DeckListViewModelFactory @Inject constructor(
    private val userService: UserService,
    private val purchaseService: PurchaseService,
    private val deckService: DeckService,
    private val bundleService: BundleService,
    private val authService: AuthService,
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is not checked. Whatever class is asked for, a new DeckListViewModel is built and
     * cast to T without a check, so requesting another type fails with a ClassCastException where
     * the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DeckListViewModel(
        userService, 
        purchaseService,
        deckService,
        bundleService,
        authService
    ) as T
}
