/*
 * Writes card details and their video links into Room, writes plain card lists, and reads one card
 * back with its videos. Every insert here uses REPLACE, so a stored row that conflicts is
 * overwritten rather than skipped.
 */
package com.zendavia.ati.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zendavia.ati.data.model.Card
import com.zendavia.ati.data.model.CardDetailEntity
import com.zendavia.ati.data.model.CardDetailModel
import com.zendavia.ati.data.model.CardDetailWithVideo
import com.zendavia.ati.data.model.CardVideoRelation

@Dao
abstract class CardDao {

    /**
     * The card row is written before its video relations. There is one relation per video, pairing
     * the card id with the video's primary source src, so a card with 2 videos gives 1 detail row
     * and 2 relation rows.
     */
    suspend fun insertCard(cardDetailModel: CardDetailModel) {
        val videoRelations = mutableListOf<CardVideoRelation>()
        cardDetailModel.media.videos.forEach { video ->
            videoRelations.add(CardVideoRelation(cardDetailModel.id, video.primarySource.src))
        }
        val cardEntity = CardDetailEntity(cardDetailModel.id, cardDetailModel.content)

        _insertCardEntity(cardEntity)
        _insertCardVideoRelations(videoRelations)
    }

    /**
     * REPLACE lets a card already stored by another deck be written again, so a list that shares
     * cards with an earlier one (the master deck) is still stored whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(cards: List<Card>): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertCardEntity(entity: CardDetailEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertCardVideoRelations(relations: List<CardVideoRelation>): LongArray

    /**
     * Reads the card and its video relations in one transaction, and returns null when no card has
     * this id.
     */
    @Transaction
    @Query("select * from card_detail where id = :id")
    abstract suspend fun fetchCard(id: String): CardDetailWithVideo?
}
