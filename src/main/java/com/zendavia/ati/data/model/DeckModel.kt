/*
 * Plain deck model, plus mappers from Room rows and a check for the master deck.
 */
package com.zendavia.ati.data.model

import androidx.annotation.Keep

@Keep
data class DeckModel (
	override var id: String,
	val price: Double,
	val name: String,
	val description: String,
	val imageUrl: String,
	val cardCount: Int,
	val cards: List<String>,
	val entitlementId: String?
) : BaseModel()

/**
 * Cards are left empty here, while cardCount keeps the stored number, so the two may differ.
 */
fun DeckEntity.toDeckModel() =  DeckModel(
    id,
    price,
    name,
    description,
    imageUrl,
    cardCount,
    emptyList(),
    entitlementId,
)

/**
 * Needs this exact entitlement id; a null entitlementId gives false.
 */
fun DeckModel.isMasterDeck() = entitlementId == "deck_master_virtual"

fun DeckWithCardsEntity.toDeckWithCards() =  DeckWithCardsModel(
	deck.id,
	deck.name,
	deck.price,
	deck.description,
	deck.imageUrl,
	deck.cardCount,
	cards,
	deck.entitlementId
)
