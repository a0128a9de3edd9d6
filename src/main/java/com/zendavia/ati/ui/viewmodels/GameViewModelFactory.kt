/*
 * An injectable factory that builds a GameViewModel from the deck, auth and card services.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.CardService
import com.zendavia.ati.data.service.DeckService
import javax.inject.Inject

class GameViewModelFactory @Inject constructor(
    private val deckService: DeckService,
    private val authService: AuthService,
    private val cardService: CardService,
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; a new GameViewModel is cast to T, with arguments in that
     * constructor's positional order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GameViewModel(
        deckService,
        authService,
        cardService
    ) as T
}
