/*
 * Defines the Room card row and a mapper that turns a card-detail-with-videos query result into
 * CardDetailModel.
 */
package com.zendavia.ati.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "cards")
data class Card(
    @PrimaryKey override var id: String,
    @Embedded val content: CardContent,
    @Embedded val media: CardMediaList,
    val category: Category,
    val imageUrl: String?
): BaseModel() {

    enum class Category {
        @SerializedName("Answer the Internet")
        ANSWER,

        @SerializedName("Poll the Internet")
        POLL,

        @SerializedName("Debate the Internet")
        DEBATE
    }
}

/**
 * Keeps only each relation's src and wraps it as the primary VideoSource, preserving the
 * relations' order.
 */
fun CardDetailWithVideo.toCardDetailModel(): CardDetailModel {
    val id = this.cardDetail.id
    val content = this.cardDetail.content
    val videos = CardVideoList(videos.map { CardVideo(VideoSource(it.src)) })
    return CardDetailModel(id, content, videos)
}
