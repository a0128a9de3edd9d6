/*
 * Builds a stories view model around the injected StoryService; the requested class is ignored, so
 * any other type fails at the caller's cast.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendavia.ati.data.service.StoryService
import javax.inject.Inject

class StoriesViewModelFactory @Inject constructor(
    private val storyService: StoryService
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StoriesViewModel(storyService) as T
}
