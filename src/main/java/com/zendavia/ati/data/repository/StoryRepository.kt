/*
 * Supplies story rows to the Paging library by fetching the latest stories from StoryApi one
 * numbered page at a time, and only pages forward. Key 0 is virtual: with hasHeader it yields
 * HomeHeader plus a videos TextHeader and points to page 1, and without a header it becomes page
 * 1.
 */
package com.zendavia.ati.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zendavia.ati.R
import com.zendavia.ati.data.api.StoryApi
import com.zendavia.ati.data.service.HomeHeader
import com.zendavia.ati.data.service.ItemRow
import com.zendavia.ati.data.service.StoryRow
import com.zendavia.ati.data.service.TextHeader

class StoryRepository(
    private val storyApi: StoryApi,
    private val hasHeader: Boolean
) : PagingSource<Int, StoryRow>() {

    override fun getRefreshKey(state: PagingState<Int, StoryRow>): Int? {
        // Every refresh restarts at key 0, whatever the anchor position.
        return DEFAULT_PAGE
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StoryRow> {
        var page = params.key ?: DEFAULT_PAGE
        return try {
            if (hasHeader && page == DEFAULT_PAGE) {
                return PagingSource.LoadResult.Page(
                    data = listOf(HomeHeader, TextHeader(R.string.videos_header)),
                    prevKey = null,
                    nextKey = 1
                )
            }
            if (page == DEFAULT_PAGE && !hasHeader) {
                page = 1
            }
            val stories = storyApi.listLatest(page = page)
            // An empty result ends paging; for example, page 3 returning stories gives nextKey 4.
            PagingSource.LoadResult.Page(
                data = stories.map(::ItemRow),
                prevKey = null,
                nextKey = if (stories.isEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
    }

    companion object {

        private const val DEFAULT_PAGE = 0
    }
}
