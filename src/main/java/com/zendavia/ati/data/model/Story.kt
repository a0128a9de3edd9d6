/*
 * Holds a story's id, title, url, author, thumbnail and date as a BaseModel whose id stays
 * mutable.
 */
package com.zendavia.ati.data.model

import java.util.Date

data class Story(
    override var id: String,
    val title: String,
    val url: String,
    val author: Author,
    val thumbnail: Thumbnail,
    val date: Date
) : BaseModel() {
    data class Author(
        val id: String,
        val name: String,
        val avatar: String
    )
}
