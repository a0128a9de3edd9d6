/*
 * Deck model that carries full Card objects; its order puts name before price, unlike DeckModel.
 */
package com.zendavia.ati.data.model

import androidx.annotation.Keep

@Keep
data class DeckWithCardsModel(
	override var id: String,
	val name: String,
	val price: Double,
	val description: String,
	val imageUrl: String,
	val cardCount: Int,
	val cards: List<Card>,
	val entitlementId: String?
) : BaseModel()
