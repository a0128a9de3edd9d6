/*
 * Card detail pairing text with videos; built from CardDetailWithVideo by toCardDetailModel.
 */
package com.zendavia.ati.data.model

data class CardDetailModel(
        override var id: String,
        val content: CardContent,
        val media: CardVideoList,
) : BaseModel()
