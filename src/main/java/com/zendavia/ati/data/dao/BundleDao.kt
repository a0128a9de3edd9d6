/*
 * Stores bundles in Room and reads them back with their decks. Both insert paths turn each bundle
 * model into one BundleEntity row, plus one BundleRelation row for each of its decks. They then
 * pass the two lists to the IGNORE inserts, bundles first. Reads go through listBundles, whose
 * Flow emits again when the tables change, or through fetchBundle for one id.
 */
package com.zendavia.ati.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zendavia.ati.data.model.BundleEntity
import com.zendavia.ati.data.model.BundleModel
import com.zendavia.ati.data.model.BundleRelation
import com.zendavia.ati.data.model.BundleWithDecksEntity
import com.zendavia.ati.data.model.BundleWithDecksModel
import kotlinx.coroutines.flow.Flow

@Dao
abstract class BundleDao {

    /**
     * In this path the decks are full objects, so each relation takes the deck's id. A bundle with
     * 3 decks gives 1 bundle row and 3 relation rows.
     */
    suspend fun insert(bundle: BundleWithDecksModel) {
        val bundles = mutableListOf<BundleEntity>()
        val bundleRelations = mutableListOf<BundleRelation>()
        val bundleEntity = BundleEntity(
            bundle.id,
            bundle.deckCount,
            bundle.name,
            bundle.imageUrl,
            bundle.previewImageUrl,
            bundle.price,
            bundle.entitlementId
        )
        bundles.add(bundleEntity)
        bundle.decks.map { bundleRelations.add(BundleRelation(bundle.id, it.id)) }

        // Bundle rows are written before the relation rows that refer to them. Both inserts skip
        // rows already stored, so an existing bundle id keeps its row and new relations are written.
        _insertBundles(bundles)
        _insertRelations(bundleRelations)
    }

    /**
     * Here decks arrive as plain ids. Rows from all bundles are gathered so each table gets one
     * insert call, and a bundle with no decks adds only its own row.
     */
    suspend fun insertAll(bundles: List<BundleModel>) {
        val insertables = mutableListOf<BundleEntity>()
        val bundleRelations = mutableListOf<BundleRelation>()
        bundles.forEach { bundle ->
            val bundleEntity = BundleEntity(
                bundle.id,
                bundle.deckCount,
                bundle.name,
                bundle.imageUrl,
                bundle.previewImageUrl,
                bundle.price,
                bundle.entitlementId
            )
            insertables.add(bundleEntity)

            bundle.decks.map {
                bundleRelations.add(BundleRelation(bundle.id, it))
            }
        }

        _insertBundles(insertables)
        _insertRelations(bundleRelations)
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun _insertBundles(bundles: List<BundleEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun _insertRelations(bundles: List<BundleRelation>)

    @Transaction
    @Query("select * from bundles")
    abstract fun listBundles(): Flow<List<BundleWithDecksEntity>>


    /**
     * Returns null when no bundle has this id.
     */
    @Transaction
    @Query("select * from bundles where id = :bundleId")
    abstract suspend fun fetchBundle(bundleId: String): BundleWithDecksEntity?
}
