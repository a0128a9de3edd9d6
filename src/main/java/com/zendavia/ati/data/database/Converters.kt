/*
 * Lets Room store categories as their ordinal integer and string lists as JSON text, using a
 * shared Gson instance.
 */
package com.zendavia.ati.data.database

import androidx.room.TypeConverter
import com.zendavia.ati.dagger.module.GsonHolder
import com.zendavia.ati.data.model.Card
import com.google.gson.reflect.TypeToken

object Converters {
    @TypeConverter
    @JvmStatic
    fun fromCategory(type: Card.Category): Int = type.ordinal

    @TypeConverter
    @JvmStatic
    fun toCategory(ordinal: Int): Card.Category {
        // Stored values depend on constant order, so reordering Category reinterprets existing
        // rows; an unknown ordinal throws.
        return Card.Category.values()[ordinal]
    }

    @TypeConverter
    @JvmStatic
    fun fromStringList(list: List<String>): String {
        return GsonHolder.gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun toStringList(json: String): List<String> {
        // The anonymous TypeToken subclass keeps the List<String> type that erasure would
        // otherwise drop.
        val type = object : TypeToken<List<String>>() {}.type
        return GsonHolder.gson.fromJson(json, type)
    }
}
