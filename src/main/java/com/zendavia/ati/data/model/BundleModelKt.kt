@file:JvmName("BundleModelKt")

package com.zendavia.ati.data.model

/**
 * Copies every bundle column and maps each related deck through toDeckModel; no related decks
 * gives an empty list.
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
