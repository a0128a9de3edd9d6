/*
 * Gives the stories screen a paged stream of story rows from the story service.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zendavia.ati.data.service.StoryRow
import com.zendavia.ati.data.service.StoryService
import kotlinx.coroutines.flow.Flow

class StoriesViewModel
constructor(private val storyService: StoryService) :
    ViewModel() {
    // cachedIn keeps loaded pages alive in viewModelScope for later collectors; each call makes a
    // new cached flow.
    fun fetchPosts(hasHeader: Boolean): Flow<PagingData<StoryRow>> =
        storyService.fetchStories(hasHeader).cachedIn(viewModelScope)
}
