/*
 * One video src of a card; each cardId-src pair is unique, and cardId is indexed.
 */
package com.zendavia.ati.data.model

import androidx.room.Entity
import androidx.room.Index

@Entity(primaryKeys = ["cardId", "src"], indices = [Index("cardId")])
data class CardVideoRelation (
        val cardId: String,
        val src: String
)
