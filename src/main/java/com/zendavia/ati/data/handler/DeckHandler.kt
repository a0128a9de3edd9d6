/*
 * Serves deck data to DeckService callers by pairing the remote DeckApi with the local database.
 * The decks flow and getAllAccessibleDecks map stored deck entities to models, while refreshDecks
 * copies the API's deck list into storage. fetchMasterDeck and fetchDeck each call the API once,
 * store any result, read the database back and emit one LoadedValue on the IO dispatcher. For the
 * master deck the API copy wins; for a single deck the stored copy wins.
 */
package com.zendavia.ati.data.handler

import com.zendavia.ati.data.api.DeckApi
import com.zendavia.ati.data.database.AtiDatabase
import com.zendavia.ati.data.model.DeckEntity
import com.zendavia.ati.data.model.DeckModel
import com.zendavia.ati.data.model.DeckWithCardsEntity
import com.zendavia.ati.data.model.DeckWithCardsModel
import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.model.toDeckModel
import com.zendavia.ati.data.model.toDeckWithCards
import com.zendavia.ati.data.service.DeckEntitlement
import com.zendavia.ati.data.service.DeckService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class DeckHandler @Inject constructor(
    private val deckApi: DeckApi,
    private val database: AtiDatabase
) :
    BaseHandler(), DeckService {

    /**
     * Built once when the handler is created, so every collector of decks shares this mapping.
     * Each list the DAO emits is converted entry by entry, and an empty list stays empty.
     */
    private val deckState: Flow<List<DeckModel>> =
        database.deckDao().listDecks()
            .map { entities ->
                entities.map(DeckEntity::toDeckModel)
            }

    override val decks: Flow<List<DeckModel>>
        get() = deckState

    override suspend fun refreshDecks() {
        val localDeckDao = database.deckDao()
        // Runs in the context of the scope inherited from BaseHandler. Every exception is caught,
        // so callers of refreshDecks never see a network or database failure.
        withContext(scope.coroutineContext) {
            try {
                val decks = deckApi.listDecks()
                localDeckDao.insertAll(decks)
            } catch (e: Exception) {
                // Failures are ignored; the locally stored decks stay as they are.
            }
        }
    }

    override fun getAllAccessibleDecks(deckEntitlements: List<DeckEntitlement>): Flow<List<DeckModel>> {
        val deckDao = database.deckDao()
        // Only the entitlement ids reach the query. take(1) ends the flow after the first list, so
        // later database changes are not delivered to this collector.
        return deckDao.listAllAccessibleDecks(deckEntitlements.map { it.id })
            .map { entities ->
                entities.map(DeckEntity::toDeckModel)
            }
            .take(1)
    }

    override fun fetchMasterDeck(deckIds: List<String>): Flow<LoadedValue<DeckWithCardsModel>> {
        // The ids form one comma-separated key, so ["a", "b"] requests the master deck "a,b".
        // Reordering the same ids gives a different key.
        val masterDeckId = deckIds.joinToString(",")
        // The flow is cold, so each collection repeats the API call and the cache writes, then
        // emits exactly one value and completes.
        return flow<LoadedValue<DeckWithCardsModel>> {
            var apiDeck: DeckWithCardsModel? = null
            var apiError: Throwable? = null
            try {
                apiDeck = deckApi.getMasterDeck(masterDeckId)
            } catch (e: Exception) {
                apiError = e
            }
            if (apiDeck != null) {
                // Deck and cards are stored separately, so a failure storing one still stores
                // the other. Caching failures are ignored; the database is read below.
                try {
                    database.deckDao().insert(apiDeck)
                } catch (e: Exception) {
                }
                try {
                    database.cardDao().insertAll(apiDeck.cards)
                } catch (e: Exception) {
                }
            }
            var dbDeck: DeckWithCardsEntity? = null
            var dbError: Throwable? = null
            try {
                dbDeck = database.deckDao().fetchMasterDeck()
            } catch (e: Exception) {
                dbError = e
            }
            var retDeck: LoadedValue<DeckWithCardsModel>? = null
            // The API copy, built for these ids, wins; the stored master deck, which holds the
            // cards of every master deck fetched before, is used only when the API call fails.
            if (apiDeck != null) {
                retDeck = LoadedValue.Value(apiDeck)
            } else if (dbDeck != null) {
                retDeck = LoadedValue.Value(dbDeck.toDeckWithCards())
            } else {
                // Reached only when neither copy loaded. The API error takes precedence: if the
                // API threw and the read returned null without throwing, the API error is
                // reported. The generic Throwable appears only when neither step threw.
                retDeck = LoadedValue.Error(
                    apiError ?: dbError ?: Throwable("Error loading object")
                )
            }
            emit(retDeck)
        }.flowOn(Dispatchers.IO)
    }

    override fun fetchDeck(deckId: String): Flow<LoadedValue<DeckWithCardsModel>> {
        return flow<LoadedValue<DeckWithCardsModel>> {
            var apiDeck: DeckWithCardsModel? = null
            var apiError: Throwable? = null
            try {
                apiDeck = deckApi.getDeck(deckId)
            } catch (e: Exception) {
                apiError = e
            }
            if (apiDeck != null) {
                // Deck and cards are stored separately, so a failure storing one still stores
                // the other. Caching failures are ignored; the database is read below.
                try {
                    database.deckDao().insert(apiDeck)
                } catch (e: Exception) {
                }
                try {
                    database.cardDao().insertAll(apiDeck.cards)
                } catch (e: Exception) {
                }
            }
            var dbDeck: DeckWithCardsEntity? = null
            var dbError: Throwable? = null
            try {
                dbDeck = database.deckDao().fetchDeck(deckId)
            } catch (e: Exception) {
                dbError = e
            }
            var retDeck: LoadedValue<DeckWithCardsModel>? = null
            // Here the stored copy wins, so the result reflects what the database holds after the
            // writes above. The API copy is used only when the read fails or finds nothing, for
            // example when the insert failed.
            if (dbDeck != null) {
                retDeck = LoadedValue.Value(dbDeck.toDeckWithCards())
            } else if (apiDeck != null) {
                retDeck = LoadedValue.Value(apiDeck)
            } else {
                retDeck = LoadedValue.Error(
                    apiError ?: dbError ?: Throwable("Error loading object")
                )
            }
            emit(retDeck)
        }.flowOn(Dispatchers.IO)
    }

}
