/*
 * Loads one deck into a single state holder, either by setting deckId or by setting
 * deckEntitlement, and derives from it whether the current user may open that deck. deckState
 * combines the loaded deck with the user's entitlements, so it recomputes whenever either one
 * changes. Purchases run in viewModelScope and report their outcome through purchaseResult.
 */
package com.zendavia.ati.ui.viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.ati.data.model.DeckModel
import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.DeckEntitlement
import com.zendavia.ati.data.service.DeckService
import com.zendavia.ati.data.service.PurchaseService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class DeckPopupViewModel(
  private val authService: AuthService,
  private val deckService: DeckService,
  private val purchaseService: PurchaseService,
): ViewModel() {
  val deckEntitlement = MutableStateFlow<String?>(null)
  /**
   * Each non-null value cancels any fetch still running for the previous id, because flatMapLatest
   * switches to the new fetch.
   */
  val deckId = MutableStateFlow<String?>(null)
  val deck = MutableStateFlow<LoadedValue<DeckModel>>(LoadedValue.loading())

  val deckState: Flow<LoadedValue<DeckState>> = combine(deck, authService.entitlements) { deck, entitlements ->
    when (deck) {
      is LoadedValue.Value -> {
        // A price of exactly 0.0 counts as free. Any other price needs a DeckEntitlement for the
        // deck's id; for example, price 2.99 with no matching entitlement gives Locked.
        if (deck.value.price != 0.0 && !entitlements.contains(DeckEntitlement(deck.value.id))) {
          LoadedValue.Value(Locked(deck.value))
        } else {
          LoadedValue.Value(Unlocked(deck.value))
        }
      }
      is LoadedValue.Loading -> LoadedValue.Loading()
      is LoadedValue.Error -> LoadedValue.Error(deck.error)
    }
  }

  /**
   * Holds Loading until a purchase finishes, so Loading here means there is no outcome yet, not
   * that a purchase is running.
   */
  val purchaseResult = MutableStateFlow<LoadedValue<String>>(LoadedValue.Loading())

  init {
    deckId
      .filterNotNull()
      .flatMapLatest { deckService.fetchDeck(it) }
      .onEach { deckResult ->
        deck.value = when (deckResult) {
          is LoadedValue.Value -> LoadedValue.Value(DeckModel(
            deckResult.value.id,
            deckResult.value.price,
            deckResult.value.name,
            deckResult.value.description,
            deckResult.value.imageUrl,
            deckResult.value.cardCount,
            emptyList(),
            deckResult.value.entitlementId,
          ))
          is LoadedValue.Loading -> LoadedValue.loading()
          is LoadedValue.Error -> LoadedValue.error(deckResult.error)
        }
      }
      .launchIn(viewModelScope)

    // Refresh decks once, then pick the deck that matches the entitlement
    deckEntitlement
      .filterNotNull()
      .onEach {
        // take(1) keeps only the first decks emission after this refresh. If no deck in it matches
        // the entitlement, filterNotNull drops the result, the chain has already completed, and
        // later entitlement values are ignored.
        deckService.refreshDecks()
      }
      .flatMapLatest { entitlement ->
        deckService.decks.map { it to entitlement }
      }
      .take(1)
      .map { (decks, entitlement) ->
        decks.find { it.entitlementId == entitlement}
      }
      .filterNotNull()
      .onEach { deckResult ->
        deck.value = LoadedValue.of(deckResult)
      }
      .launchIn(viewModelScope)
  }

  fun purchaseDeck(activity: Activity, deckId: String, entitlementId: String) {
    // A failed purchase lands in this handler as an error. The success value is set only after
    // purchase returns.
    viewModelScope.launch(CoroutineExceptionHandler { _, e ->
      purchaseResult.value = LoadedValue.error(e)
    }) {
      purchaseService.purchase(activity, entitlementId)
      purchaseResult.value = LoadedValue.of(deckId)
    }
  }

  fun syncPurchases() {
    viewModelScope.launch {
      authService.syncPurchases()
    }
  }
}
