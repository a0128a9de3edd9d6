/*
 * Join table between decks and cards; the composite key stops duplicate deck-card pairs.
 */
package com.zendavia.ati.data.model

import androidx.room.Entity

@Entity(
  tableName = "deck_relation",
  primaryKeys = ["deckId", "cardId"]
)
data class DeckRelation(
  val deckId: String,
  val cardId: String
)
