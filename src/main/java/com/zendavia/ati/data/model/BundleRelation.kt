/*
 * Junction table linking bundles to decks; each bundle-deck pair is stored once, and both columns
 * are indexed.
 */
package com.zendavia.ati.data.model

import androidx.room.Entity
import androidx.room.Index

@Entity(primaryKeys = ["bundleId", "deckId"], indices = [Index("bundleId"), Index("deckId")])
data class BundleRelation(
    val bundleId: String,
    val deckId: String
)
