package com.zendavia.ati.data.model

/**
 * decks holds plain String entries rather than full deck objects.
 */
data class BundleModel(
    override var id: String,
    val deckCount: Int,
    val name: String,
    val price: Double,
    val imageUrl: String,
    val previewImageUrl: String,
    val entitlementId: String?,
    val decks: List<String>
) : BaseModel() {}
