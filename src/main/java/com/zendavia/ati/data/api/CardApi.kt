/*
 * Fetches one card's details; unless the caller overrides it, populate=media.videos() is sent on
 * every call.
 */
package com.zendavia.ati.data.api

import com.zendavia.ati.data.model.CardDetailModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CardApi {

    @GET("/cards/{cardId}")
    suspend fun fetchCard(
        @Path("cardId") id: String,
        @Query("populate") populate: String = "media.videos()"
    ): CardDetailModel
}
