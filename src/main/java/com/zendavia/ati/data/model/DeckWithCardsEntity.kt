/*
 * Room query result holding one deck row and the cards linked to it.
 */
package com.zendavia.ati.data.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class DeckWithCardsEntity(
	@Embedded
	val deck: DeckEntity,
	@Relation(
		parentColumn = "id",
		entityColumn = "id",
		associateBy = Junction(
			value = DeckRelation::class,
			parentColumn = "deckId",
			entityColumn = "cardId"
		)
	)
	val cards: List<Card>
)
