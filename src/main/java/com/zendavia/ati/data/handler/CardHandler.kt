/*
 * Loads a card's video source URLs by fetching the card over the network, caching it in the
 * database, then reading it back so the stored row wins over the network copy. Every step runs on
 * the IO dispatcher. Failures are logged and then filtered out.
 */
package com.zendavia.ati.data.handler

import com.zendavia.ati.data.api.CardApi
import com.zendavia.ati.data.database.AtiDatabase
import com.zendavia.ati.data.model.CardDetailModel
import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.model.onEachError
import com.zendavia.ati.data.model.toCardDetailModel
import com.zendavia.ati.data.service.CardService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class CardHandler @Inject constructor(
    private val cardApi: CardApi,
    private val database: AtiDatabase
) : BaseHandler(), CardService {

    /**
     * On failure the flow completes without emitting, so collectors see no list at all.
     */
    override fun fetchCardVideos(id: String): Flow<List<String>> {
        return flow {
            var networkError: Throwable? = null
            val cardDetailModel = try {
                cardApi.fetchCard(id)
            } catch (e: Exception) {
                networkError = e
                null
            }
            try {
                // A failed cache write is ignored, so an older stored row or the network model can
                // still be returned.
                cardDetailModel?.let { database.cardDao().insertCard(it) }
            } catch (ignored: Exception) {
            }
            // attempt database fetch
            var databaseError: Throwable? = null
            val dbCard = try {
                database.cardDao().fetchCard(id)
            } catch (e: Exception) {
                databaseError = e
                null
            }
            // The database row comes first, then the network model; otherwise the error reported
            // is the network error before the database error.
            emit(dbCard?.let { LoadedValue.Value(it.toCardDetailModel()) }
                ?: cardDetailModel?.let { LoadedValue.Value(it) }
                ?: LoadedValue.Error(networkError ?: databaseError ?: Throwable("Error loading object")))
        }
            .flowOn(Dispatchers.IO)
            .onEachError { error ->
                // could do some fancy logging here if we wanted
                error.printStackTrace()
            }
            .filterIsInstance<LoadedValue.Value<CardDetailModel>>()
            .map { it.value.media.videos.map { it.primarySource.src } }
    }
}
