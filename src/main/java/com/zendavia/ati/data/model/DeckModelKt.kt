@file:JvmName("DeckModelKt")

package com.zendavia.ati.data.model

/**
 * cards is always empty; the entity holds no card ids.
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
 * A null entitlementId never matches.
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
