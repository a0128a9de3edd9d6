/*
 * Exposes the auth service's authentication status to the splash screen and starts the deck and
 * bundle refreshes when the view model is constructed. The collection runs in viewModelScope, so
 * it is cancelled if the view model is cleared first, and take(1) stops it after the first true
 * value.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.BundleService
import com.zendavia.ati.data.service.DeckService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

class SplashViewModel
    constructor(
        authService: AuthService,
        deckService: DeckService,
        bundleService: BundleService,
    ) : ViewModel() {

        // Holds the service's own flow, so screens observing it and the init block collect it
        // separately.
        val authStatus: Flow<Boolean> = authService.authStatus
        
        init {
            // Refresh decks and bundles once, the first time the user is authenticated
            authStatus.filter{it}
                    .take(1)
                    .onEach {
                        if (it) {
                            deckService.refreshDecks()
                            bundleService.refreshBundles()
                        }
                    }
                    .launchIn(viewModelScope)
        }
}
