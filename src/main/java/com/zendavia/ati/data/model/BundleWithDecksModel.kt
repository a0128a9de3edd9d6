/*
 * Describes a priced bundle with its decks; deckCount is a separate value, not derived from
 * decks.size.
 */
package com.zendavia.ati.data.model

data class BundleWithDecksModel(
    override var id: String,
    val deckCount: Int,
    val name: String,
    val price: Double,
    val imageUrl: String,
    val previewImageUrl: String,
    val entitlementId: String?,
    val decks: List<DeckModel>
) : BaseModel()
