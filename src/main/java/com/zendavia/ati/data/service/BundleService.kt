package com.zendavia.ati.data.service

import com.zendavia.ati.data.model.BundleWithDecksModel
import com.zendavia.ati.data.model.LoadedValue
import kotlinx.coroutines.flow.Flow

/**
 * Service responsible for fetching and managing deck bundle data.
 */
interface BundleService {

    /** A flow of all available deck bundles with their associated decks. */
    val bundles: Flow<List<BundleWithDecksModel>>

    /**
     * Fetches a specific deck bundle by its [bundleId].
     *
     * @param bundleId The unique identifier of the bundle to fetch.
     * @return a [LoadedValue] wrapping the resulting bundle with its decks.
     */
    fun fetchBundle(bundleId: String): Flow<LoadedValue<BundleWithDecksModel>>

    /** Refreshes the list of available bundles. */
    suspend fun refreshBundles()
}
