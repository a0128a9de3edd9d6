/*
 * Helpers that fetch a model from an api and store it locally. refresh runs api then insert in the
 * scope's context and drops any Exception. fetchObject builds a flow that tries the api, saves a
 * non-null result, reads back through query, and emits one LoadedValue on the given context.
 */
package com.zendavia.ati.data.handler

import com.zendavia.ati.data.model.LoadedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend fun <TMod> refresh(api: suspend () -> TMod, insert: suspend (TMod) -> Unit, scope: CoroutineScope) {
    return withContext(scope.coroutineContext) {
        try {
            insert(api())
        } catch (e: Exception) {
        }
    }
}

fun <TMod, TEnt> fetchObject(
    api: suspend () -> TMod,
    insert: suspend (TMod) -> Unit,
    query: suspend () -> TEnt,
    transform: (TEnt) -> TMod,
    context: CoroutineContext = Dispatchers.IO
): Flow<LoadedValue<TMod>> = flow {
    val ret: LoadedValue<TMod>
    var throwable: Throwable? = null
    var data: TMod? = null
    var cache: TEnt? = null
    var queryThrowable: Throwable? = null

    try {
        data = api()
    }
    catch (e: Exception) {
        // The api error is kept so it can be reported if the query yields nothing.
        throwable = e
    }

    if (data != null) {
        try {
            // A failed insert is ignored, so the fresh api data can still be emitted below.
            insert(data)
        }
        catch (e: Exception) {
        }
    }

    try {
        cache = query()
    }
    catch (e: Exception) {
        queryThrowable = e
    }

    // Cached entity wins, then the fresh api result, otherwise the first error seen
    ret = if (cache != null) {
        LoadedValue.Value(transform(cache))
    }
    else if (data != null) {
        LoadedValue.Value(data)
    }
    else {
        // Example: the api throws an IOException and the query returns null, so the Error carries
        // that IOException.
        LoadedValue.Error(throwable ?: queryThrowable ?: Throwable("Error loading object"))
    }

    emit(ret)
}.flowOn(context)
