/*
 * Ordered videos of a CardDetailModel, built from CardVideoRelation rows by toCardDetailModel.
 */
package com.zendavia.ati.data.model

data class CardVideoList(
        val videos: List<CardVideo>
)
