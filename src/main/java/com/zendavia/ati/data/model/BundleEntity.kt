/*
 * Room row in the bundles table, keyed by id; entitlementId is its only nullable column.
 */
package com.zendavia.ati.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bundles")
data class BundleEntity(
    @PrimaryKey override var id: String,
    val deckCount: Int,
    val name: String,
    val imageUrl: String,
    val previewImageUrl: String,
    val price: Double,
    val entitlementId: String?
) : BaseModel()
