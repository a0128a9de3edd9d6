/*
 * Room result that pairs one bundle row with its decks, resolved through BundleRelation rows.
 */
package com.zendavia.ati.data.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class BundleWithDecksEntity(
    @Embedded val bundle: BundleEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        entity = DeckEntity::class,
        associateBy = Junction(
            value = BundleRelation::class,
            parentColumn = "bundleId",
            entityColumn = "deckId"
        )
    )
    val decks: List<DeckEntity>
)
