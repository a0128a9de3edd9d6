/*
 * Lists the latest stories one page at a time; by default it asks for page 1 of barstool_original
 * stories for ATI_BRAND_ID, sized by StoryService.DEFAULT_PAGE_SIZE.
 */
package com.zendavia.ati.data.api

import com.zendavia.ati.data.model.Story
import com.zendavia.ati.data.service.StoryService
import com.zendavia.ati.util.Constants
import retrofit2.http.GET
import retrofit2.http.Query

interface StoryApi {

    @GET("stories/latest")
    suspend fun listLatest(
        @Query("brand") brandId: Int = Constants.ATI_BRAND_ID,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = StoryService.DEFAULT_PAGE_SIZE,
        @Query("type") type: String = "barstool_original",
    ): List<Story>
}
