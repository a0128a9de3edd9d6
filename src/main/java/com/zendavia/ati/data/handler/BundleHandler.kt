/*
 * Bundles are read from the local database and kept up to date from the network. `bundles` maps
 * each database emission to models, so anything `refreshBundles` or `fetchBundle` stores reaches
 * its collectors. `fetchBundle` first stores the network copy and then reads back the stored one,
 * and its flow emits exactly one value.
 */
package com.zendavia.ati.data.handler

import com.zendavia.ati.data.api.BundleApi
import com.zendavia.ati.data.database.AtiDatabase
import com.zendavia.ati.data.model.BundleWithDecksEntity
import com.zendavia.ati.data.model.BundleWithDecksModel
import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.model.toModel
import com.zendavia.ati.data.service.BundleService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class BundleHandler @Inject constructor(
    private val bundleApi: BundleApi,
    private val database: AtiDatabase
) : BaseHandler(), BundleService {
    private val bundleState = database.bundleDao().listBundles().map { list ->
        list.map { it.toModel() }
    }

    override val bundles: Flow<List<BundleWithDecksModel>> = bundleState

    override suspend fun refreshBundles() {
        val bundleDao = database.bundleDao()
        // The refresh runs in the handler's IO scope, and the caller suspends until it finishes; a
        // failed fetch or insert is swallowed, so callers never see an error.
        withContext(scope.coroutineContext) {
            try {
                val bundles = bundleApi.listBundles()
                bundleDao.insertAll(bundles)
            } catch (e: Exception) {
                // Refresh failures are ignored
            }
        }
    }

    override fun fetchBundle(bundleId: String): Flow<LoadedValue<BundleWithDecksModel>> {
        return flow {
            var apiBundle: BundleWithDecksModel? = null
            var apiError: Throwable? = null
            var daoBundle: BundleWithDecksEntity? = null
            var daoError: Throwable? = null
            try {
                // Update from network
                apiBundle = bundleApi.fetchBundle(bundleId)
            } catch (e: Exception) {
                apiError = e
            }
            // This block runs only after a successful network fetch, and the bundle and its decks
            // are stored in separate steps, so one may be saved while the other fails.
            apiBundle?.run {
                try {
                    database.bundleDao().insert(this)
                } catch (e: Exception) {
                    // Storing is best effort; the fetched bundle is still used
                }
                try {
                    database.deckDao().insertAll(this.decks)
                } catch (e: Exception) {
                    // Storing is best effort; the fetched bundle is still used
                }
            }
            try {
                // Load from database
                daoBundle = database.bundleDao().fetchBundle(bundleId)
            } catch (e: Exception) {
                daoError = e
            }
            // The stored row wins, then the network copy. If neither exists, the error prefers the
            // network failure over the database one, so if both fail, `apiError` is reported. If
            // neither fails but no row is found, a generic Throwable is reported.
            emit(daoBundle?.let {
                LoadedValue.Value(it.toModel())
            } ?: apiBundle?.let {
                LoadedValue.Value(it)
            } ?: LoadedValue.Error(apiError ?: daoError ?: Throwable("Error loading object")))
        }.flowOn(Dispatchers.IO)
    }

}
