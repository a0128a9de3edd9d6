/*
 * Room query result joining one card_detail row with every CardVideoRelation whose cardId equals
 * its id.
 */
package com.zendavia.ati.data.model

import androidx.room.Embedded
import androidx.room.Relation

data class CardDetailWithVideo(
        @Embedded val cardDetail: CardDetailEntity,

        @Relation(parentColumn = "id", entityColumn = "cardId")
        val videos: List<CardVideoRelation>
)
