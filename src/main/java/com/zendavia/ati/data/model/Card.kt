package com.zendavia.ati.data.model

import com.google.gson.annotations.SerializedName

data class Card(
    override var id: String,
    val content: CardContent,
    val media: CardMediaList,
    val category: Category,
    val imageUrl: String?
): BaseModel() {

    enum class Category {
        /**
         * Gson matches these exact JSON strings; any other category string deserializes to null.
         */
        @SerializedName("Answer the Internet")
        ANSWER,

        @SerializedName("Poll the Internet")
        POLL,

        @SerializedName("Debate the Internet")
        DEBATE
    }
}
