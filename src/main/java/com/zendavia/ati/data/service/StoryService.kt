/*
 * Declares a paged StoryRow stream, with the home variant chosen by isHome, and a shared page size
 * of 25.
 */
package com.zendavia.ati.data.service

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface StoryService {

    fun fetchStories(isHome: Boolean = false): Flow<PagingData<StoryRow>>

    companion object {

        const val DEFAULT_PAGE_SIZE = 25
    }
}
