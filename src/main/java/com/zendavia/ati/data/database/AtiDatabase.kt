/*
 * Declares the Room database, at schema version 1, that holds seven entity tables and gives access
 * to them through three DAOs for cards, decks and bundles. Room generates the concrete class, and
 * the DAO getters return accessors bound to that instance. Column types Room cannot store directly
 * are mapped through Converters.
 */
package com.zendavia.ati.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zendavia.ati.data.dao.BundleDao
import com.zendavia.ati.data.dao.CardDao
import com.zendavia.ati.data.dao.DeckDao
import com.zendavia.ati.data.model.BundleEntity
import com.zendavia.ati.data.model.BundleRelation
import com.zendavia.ati.data.model.Card
import com.zendavia.ati.data.model.CardDetailEntity
import com.zendavia.ati.data.model.CardVideoRelation
import com.zendavia.ati.data.model.DeckEntity
import com.zendavia.ati.data.model.DeckRelation

@Database(
    entities = [
        BundleEntity::class,
        BundleRelation::class,
        DeckEntity::class,
        DeckRelation::class,
        Card::class,
        CardDetailEntity::class,
        CardVideoRelation::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Registering Converters at database level makes its mappings available to every entity and DAO
 * listed here.
 */
@TypeConverters(Converters::class)
abstract class AtiDatabase : RoomDatabase() {
    abstract fun cardDao(): CardDao
    abstract fun deckDao(): DeckDao
    abstract fun bundleDao(): BundleDao
}
