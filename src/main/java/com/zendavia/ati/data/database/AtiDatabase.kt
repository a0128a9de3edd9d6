package com.zendavia.ati.data.database

import androidx.room.RoomDatabase
import com.zendavia.ati.data.dao.BundleDao
import com.zendavia.ati.data.dao.CardDao
import com.zendavia.ati.data.dao.DeckDao

/**
 * Abstract so Room can supply the DAOs returned below.
 */
abstract class AtiDatabase : RoomDatabase() {
    abstract fun cardDao(): CardDao
    abstract fun deckDao(): DeckDao
    abstract fun bundleDao(): BundleDao
}
