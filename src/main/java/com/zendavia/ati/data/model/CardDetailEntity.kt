package com.zendavia.ati.data.model

/**
 * Holds no videos; those live in CardVideoRelation rows and are joined via CardDetailWithVideo.
 */
data class CardDetailEntity(
        override var id: String,
        val content: CardContent,
): BaseModel()
