@file:JvmName("CardKt")

package com.zendavia.ati.data.model

fun CardDetailWithVideo.toCardDetailModel(): CardDetailModel {
    val id = this.cardDetail.id
    val content = this.cardDetail.content
    // Keeps the row order and drops cardId; an empty list gives an empty CardVideoList.
    val videos = CardVideoList(videos.map { CardVideo(VideoSource(it.src)) })
    return CardDetailModel(id, content, videos)
}
