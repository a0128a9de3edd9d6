/*
 * Reads the full bundle list, or one bundle by id together with its decks; the leading slash
 * resolves paths from the host root.
 */
package com.zendavia.ati.data.api

import com.zendavia.ati.data.model.BundleModel
import com.zendavia.ati.data.model.BundleWithDecksModel
import retrofit2.http.GET
import retrofit2.http.Path

interface BundleApi {

    @GET("/bundles")
    suspend fun listBundles(): List<BundleModel>

    @GET("/bundles/{id}")
    suspend fun fetchBundle(@Path("id") id: String): BundleWithDecksModel
}
