package com.zendavia.ati.data.model

/**
 * One row per video source; cardId is not copied into CardVideo.
 */
data class CardVideoRelation (
        val cardId: String,
        val src: String
)
