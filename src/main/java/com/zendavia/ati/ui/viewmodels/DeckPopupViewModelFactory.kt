/*
 * An injectable factory that builds a DeckPopupViewModel from the auth, deck and purchase services
 * it receives.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.DeckService
import com.zendavia.ati.data.service.PurchaseService
import javax.inject.Inject

class DeckPopupViewModelFactory @Inject constructor(
    private val authService: AuthService,
    private val deckService: DeckService,
    private val purchaseService: PurchaseService,
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * This ignores modelClass and casts the new DeckPopupViewModel to T. The arguments are
     * positional, so their order must match that constructor's parameters.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DeckPopupViewModel(
        authService,
        deckService,
        purchaseService
    ) as T
}
