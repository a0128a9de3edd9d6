/*
 * Reads one deck with its cards, the deck list (show_master=true by default) and the master deck
 * for the given ids.
 */
package com.zendavia.ati.data.api

import com.zendavia.ati.data.model.DeckModel
import com.zendavia.ati.data.model.DeckWithCardsModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DeckApi {

    @GET("/decks/{deckId}")
    suspend fun getDeck(@Path("deckId") deckId: String): DeckWithCardsModel

    @GET("/decks")
    suspend fun listDecks(@Query("show_master") showMaster: Boolean = true): List<DeckModel>

    /**
     * ids travels as a single query value, so callers join several ids themselves.
     */
    @GET("/decks/all/cards")
    suspend fun getMasterDeck(@Query("ids") ids: String): DeckWithCardsModel
}
