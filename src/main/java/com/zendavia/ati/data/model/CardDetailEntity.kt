/*
 * Room card_detail row with id and embedded text; its videos are separate CardVideoRelation rows.
 */
package com.zendavia.ati.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "card_detail")
data class CardDetailEntity(
        @PrimaryKey override var id: String,
        @Embedded val content: CardContent,
): BaseModel()
