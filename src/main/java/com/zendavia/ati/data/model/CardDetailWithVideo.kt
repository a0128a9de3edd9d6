package com.zendavia.ati.data.model

/**
 * Pairs one card detail with its video rows; videos may be empty.
 */
data class CardDetailWithVideo(
        val cardDetail: CardDetailEntity,

        val videos: List<CardVideoRelation>
)
