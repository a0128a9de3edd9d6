package com.zendavia.ati.data.api

import com.zendavia.ati.data.model.Story
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The relative path is appended to the base URL. The defaults request the first page of 25.
 */
interface StoryApi {

    @GET("stories/latest")
    suspend fun listLatest(
        @Query("brand") brandId: Int = 96,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 25,
        @Query("type") type: String = "barstool_original",
    ): List<Story>
}
