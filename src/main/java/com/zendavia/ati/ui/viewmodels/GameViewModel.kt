/*
 * Loads a game deck and exposes it, along with the current card's video URLs, as state flows.
 * Setting deckId to a value starts a chain: the id pair becomes a list of deck ids, the matching
 * deck is fetched, its cards are reshuffled with a time-seeded Random, and the result is written
 * to deck. Each transformLatest stage drops work for an older input once a newer one arrives.
 * fetchCard separately streams one card's videos into videoUrls.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.ati.data.model.DeckWithCardsModel
import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.model.PendingValue
import com.zendavia.ati.data.model.transformValue
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.CardService
import com.zendavia.ati.data.service.DeckEntitlement
import com.zendavia.ati.data.service.DeckService
import java.util.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class GameViewModel(
    private val deckService: DeckService,
    private val authService: AuthService,
    private val cardService: CardService,
) : ViewModel() {

    /**
     * Stays pending until a caller sets a (deck id, isMasterDeck) pair; pending values are
     * filtered out, so nothing loads before that.
     */
    val deckId = MutableStateFlow(PendingValue.pending<Pair<String, Boolean>>())
    val deck = MutableStateFlow(LoadedValue.loading<DeckWithCardsModel>())
    val videoUrls = MutableStateFlow<List<String>>(emptyList())

    init {
        deckId
            .filterIsInstance<PendingValue.Value<Pair<String, Boolean>>>()
            .transformLatest { pending ->
                val (id, isMasterDeck) = pending.value
                // The master deck is built from every deck the user's entitlements give access to
                if(isMasterDeck) {
                    // Each change of entitlements restarts the accessible-deck query, so the id
                    // list follows current access; the passed-in id is not used on this path.
                    emitAll(authService.entitlements
                        .map { it.filterIsInstance<DeckEntitlement>() }
                        .transformLatest { emitAll(deckService.getAllAccessibleDecks(it)) }
                        .map { it.map { it.id } to isMasterDeck }
                    )
                } else emitAll(flowOf(listOf(id) to isMasterDeck))
            }
            .transformLatest { (ids, isMasterDeck) ->
                val deckFlow = if(isMasterDeck) {
                    deckService.fetchMasterDeck(ids)
                } else {
                    // The non-master branch always emits a one-element list, so first() here picks
                    // the requested id.
                    deckService.fetchDeck(ids.first())
                }

                emitAll(deckFlow)
            }
            .transformValue { deck ->
                deck.copy(cards = deck.cards.shuffled(random = Random(System.currentTimeMillis())))
            }
            .onEach { deck.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Holds the running video collector so that fetchCard can cancel it before starting the next
     * one.
     */
    private var cardVideos: Job? = null

    /**
     * Each call cancels the previous card's collector, so only the latest card writes videoUrls.
     */
    fun fetchCard(id: String) {
        cardVideos?.cancel()
        cardVideos = cardService.fetchCardVideos(id)
            .onEach { videoUrls.value = it }
            .launchIn(viewModelScope)
    }
}
