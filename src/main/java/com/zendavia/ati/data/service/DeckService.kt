/*
 * Declares deck access: a deck list Flow, single and master deck loads wrapped in LoadedValue,
 * entitlement-filtered decks, and a suspending refresh.
 */
package com.zendavia.ati.data.service

import com.zendavia.ati.data.model.DeckModel
import com.zendavia.ati.data.model.DeckWithCardsModel
import com.zendavia.ati.data.model.LoadedValue
import kotlinx.coroutines.flow.Flow

interface DeckService {

    val decks: Flow<List<DeckModel>>

    fun fetchDeck(id: String): Flow<LoadedValue<DeckWithCardsModel>>

    /**
     * Takes raw entitlement id strings, unlike getAllAccessibleDecks, which takes DeckEntitlement
     * objects.
     */
    fun fetchMasterDeck(entitlementIds: List<String>): Flow<LoadedValue<DeckWithCardsModel>>

    /**
     * Returns all decks accessible with the given [entitlements].
     */
    fun getAllAccessibleDecks(entitlements: List<DeckEntitlement>): Flow<List<DeckModel>>

    suspend fun refreshDecks()
}
