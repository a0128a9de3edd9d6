/*
 * Serves paged story rows by pairing a Paging 3 Pager with a StoryRepository paging source over
 * StoryApi.
 */
package com.zendavia.ati.data.handler

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zendavia.ati.data.api.StoryApi
import com.zendavia.ati.data.repository.StoryRepository
import com.zendavia.ati.data.service.StoryRow
import com.zendavia.ati.data.service.StoryService
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class StoryHandler @Inject constructor(private val storyApi: StoryApi): StoryService {

    override fun fetchStories(isHome: Boolean): Flow<PagingData<StoryRow>> {
        // Each call builds its own Pager. The factory makes a new StoryRepository each time Paging
        // needs a source, for example after invalidation.
        return Pager(
            config = PagingConfig(pageSize = StoryService.DEFAULT_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { StoryRepository(storyApi, isHome) }
        ).flow
    }

}
