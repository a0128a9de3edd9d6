/*
 * Builds the rows of the deck list screen. On creation it refreshes decks and bundles and syncs
 * purchases. It then combines the deck, bundle and entitlement flows into one ordered list of
 * DeckListItem rows, stores that list in deckState and exposes it as decks. Owned or free decks
 * come first, then locked decks, then bundles not yet owned, and a restore-purchases row is always
 * last. attemptRestore identifies the current user to the purchase service, restores purchases and
 * syncs them again.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.ati.data.model.isMasterDeck
import com.zendavia.ati.data.model.onEachValue
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.BundleEntitlement
import com.zendavia.ati.data.service.BundleService
import com.zendavia.ati.data.service.DeckEntitlement
import com.zendavia.ati.data.service.DeckService
import com.zendavia.ati.data.service.PurchaseService
import com.zendavia.ati.data.service.UserService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DeckListViewModel(
    private val userService: UserService,
    private val purchaseService: PurchaseService,
    deckService: DeckService,
    bundleService: BundleService,
    private val authService: AuthService
) : ViewModel() {
    /**
     * Holds the latest built list. It starts empty, so collectors of decks get an empty list until
     * the first combine emits.
     */
    private val deckState = MutableStateFlow(listOf<DeckListItem>())

    init {
        viewModelScope.launch {
            // These three calls run in this order, and all of them run before the combined flow
            // below is started in this scope.
            deckService.refreshDecks()
            bundleService.refreshBundles()
            authService.syncPurchases()

            // combine emits again whenever decks, bundles or entitlements change, and the whole
            // list is rebuilt each time.
            deckService.decks.combine(bundleService.bundles) { da, ba ->
                // The master deck is moved to the end of the list
                val first = da.firstOrNull { it.isMasterDeck() }
                // Only the first master deck is moved and the others keep their order; for example
                // [M, A, B] becomes [A, B, M].
                val decks = da.toMutableList()
                if (first != null) {
                    decks.remove(first)
                    decks.add(first)
                }
                decks to ba
            }.combine(authService.entitlements) { (da, ba), ea ->
                val myDecks = mutableListOf<DeckListItem>()
                val otherDecks = mutableListOf<DeckListItem>()

                // A deck goes to myDecks if any one of the four tests passes. Decks that fail all
                // four become LockedDeck rows in otherDecks.
                da.forEach { deckModel ->
                    val shouldDisplay =
                        deckModel.entitlementId == null || // standard deck
                                DeckEntitlement(deckModel.id) in ea || // entitled deck
                                deckModel.isMasterDeck() || // master deck
                                deckModel.price == 0.0

                    if (shouldDisplay) {
                        myDecks += UserDeck(deckModel)
                    } else if (deckModel.price != 0.0) {
                        otherDecks += LockedDeck(deckModel)
                    }
                }

                // Each section header is added only when its section has decks, so an empty
                // section shows no header.
                val items = mutableListOf<DeckListItem>()
                if (myDecks.isNotEmpty()) {
                    items += MyDecksHeader
                    items.addAll(myDecks)
                }
                if (otherDecks.isNotEmpty()) {
                    items += MoreDecksItem
                    items.addAll(otherDecks)
                }

                // Bundles the user already holds an entitlement for are left out; for example,
                // with bundles X and Y and only X entitled, just Y is added.
                ba.forEach { bundleModel ->
                    val shouldDisplay = !(BundleEntitlement(bundleModel.id) in ea)

                    if (shouldDisplay) {
                        items += BundleItem(bundleModel)
                    }
                }

                // This row is added unconditionally, so even with no decks or bundles the list
                // still ends with it.
                items += RestorePurchases

                items
            }.onEach {
                deckState.value = it
            }.launchIn(this)
        }
    }

    /**
     * A read-only view of deckState, so callers cannot replace the list.
     */
    val decks: Flow<List<DeckListItem>> = deckState

    fun attemptRestore() {
        // identify runs with the user's id before restorePurchases and syncPurchases. The work is
        // launched in viewModelScope, so it is cancelled when the ViewModel is cleared.
        userService.me.onEachValue {
            purchaseService.identify(it.id)

            com.zendavia.ati.lib.purchases.restorePurchases()
            authService.syncPurchases()
        }.launchIn(viewModelScope)
    }
}
