/*
 * Declares a lookup of a card's video strings by id, as a Flow.
 */
package com.zendavia.ati.data.service

import kotlinx.coroutines.flow.Flow

interface CardService {

    fun fetchCardVideos(id: String): Flow<List<String>>
}
