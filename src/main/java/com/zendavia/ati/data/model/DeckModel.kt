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
