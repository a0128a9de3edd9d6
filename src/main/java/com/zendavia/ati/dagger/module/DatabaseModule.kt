/*
 * Builds the single Room database stored in the file ati.db. With destructive fallback, a schema
 * version change that has no matching migration drops and recreates the tables instead of
 * throwing.
 */
package com.zendavia.ati.dagger.module

import android.content.Context
import androidx.room.Room
import com.zendavia.ati.data.database.AtiDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule(private val context: Context) {
    @Singleton
    @Provides
    fun provideDatabase(): AtiDatabase =
        Room.databaseBuilder(context, AtiDatabase::class.java, "ati.db")
            .fallbackToDestructiveMigration().build()


}
