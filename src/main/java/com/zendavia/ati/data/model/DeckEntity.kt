/*
 * Room row for the decks table, keyed by id; card links are kept apart in deck_relation.
 */
package com.zendavia.ati.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "decks")
data class DeckEntity(
    @PrimaryKey override var id: String,
    val name: String,
    val price: Double,
    val description: String,
    val imageUrl: String,
    val cardCount: Int,
    val entitlementId: String?
) : BaseModel()
