/*
 * Stores decks and their card links in Room and reads them back, either as deck lists or as one
 * deck with its cards. Both insert paths map each deck model to one DeckEntity plus one
 * DeckRelation per card. Decks are written with IGNORE before the relations, which are written
 * with REPLACE.
 */
package com.zendavia.ati.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zendavia.ati.data.model.DeckEntity
import com.zendavia.ati.data.model.DeckModel
import com.zendavia.ati.data.model.DeckRelation
import com.zendavia.ati.data.model.DeckWithCardsEntity
import com.zendavia.ati.data.model.DeckWithCardsModel
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DeckDao {

    /**
     * Emits the whole deck list again whenever Room sees the decks table change.
     */
    @Query("select * from decks")
    abstract fun listDecks(): Flow<List<DeckEntity>>

    /**
     * Only decks whose ids are in the list are returned, and ids that are not stored are simply
     * absent.
     */
    @Query("select * from decks where id in (:ids)")
    abstract fun listAllAccessibleDecks(ids: List<String>): Flow<List<DeckEntity>>

    /**
     * Here cards are full objects, so each relation takes the card's id. A deck with 4 cards gives
     * 1 deck row and 4 relation rows.
     */
    suspend fun insert(deck: DeckWithCardsModel) {
        val decks = mutableListOf<DeckEntity>()
        val deckRelations = mutableListOf<DeckRelation>()
        val deckEntity =
            DeckEntity(
                deck.id,
                deck.name,
                deck.price,
                deck.description,
                deck.imageUrl,
                deck.cardCount,
                deck.entitlementId
            )
        decks.add(deckEntity)
        deck.cards.map {
            deckRelations.add(DeckRelation(deck.id, it.id))
        }

        _insertDecks(decks)
        _insertRelations(deckRelations)
    }

    /**
     * Here each deck's cards are plain ids. Rows from all decks are gathered so each table gets
     * one insert call.
     */
    suspend fun insertAll(decks: List<DeckModel>) {
        val insertables = mutableListOf<DeckEntity>()
        val deckRelations = mutableListOf<DeckRelation>()
        decks.forEach { deck ->
            val deckEntity =
                DeckEntity(
                    deck.id,
                    deck.name,
                    deck.price,
                    deck.description,
                    deck.imageUrl,
                    deck.cardCount,
                    deck.entitlementId
                )
            insertables.add(deckEntity)

            deck.cards.map {
                deckRelations.add(DeckRelation(deck.id, it))
            }
        }

        // Deck rows go in before relation rows. IGNORE on decks keeps a stored deck's row, so its
        // relations are still written.
        _insertDecks(insertables)
        _insertRelations(deckRelations)
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun _insertDecks(decks: List<DeckEntity>): LongArray

    /**
     * Unlike the bundle relations, a conflicting relation row is overwritten rather than skipped.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertRelations(relations: List<DeckRelation>): LongArray

    /**
     * Reads the deck and its cards in one transaction, and returns null when the id is not stored.
     */
    @Transaction
    @Query("select * from decks where id = :id")
    abstract suspend fun fetchDeck(id: String): DeckWithCardsEntity?

    @Transaction
    @Query("select * from decks where id = '7BAAFFA0-A41A-4983-B4D8-45AB4E41B30A'")
    abstract suspend fun fetchMasterDeck(): DeckWithCardsEntity?
}
