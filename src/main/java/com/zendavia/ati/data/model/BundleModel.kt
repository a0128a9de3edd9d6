/*
 * Defines a bundle model that lists its decks by id, and maps the Room bundle-with-decks result to
 * BundleWithDecksModel.
 */
package com.zendavia.ati.data.model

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

/**
 * Copies the bundle fields one by one and converts each joined deck entity with toDeckModel, in
 * list order.
 */
fun BundleWithDecksEntity.toModel(): BundleWithDecksModel {
    return BundleWithDecksModel(
        id = bundle.id,
        name = bundle.name,
        deckCount = bundle.deckCount,
        imageUrl = bundle.imageUrl,
        previewImageUrl = bundle.previewImageUrl,
        decks = decks.map { it.toDeckModel() },
        entitlementId = bundle.entitlementId,
        price = bundle.price
    )
}
