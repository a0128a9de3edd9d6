/*
 * Models a value that is still loading, loaded, or failed, and adds Flow operators that map or
 * react to those states. PendingValue flows, which have no error state, get matching operators
 * here too. Every operator emits exactly one element for each element it receives.
 */
package com.zendavia.ati.data.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

sealed class LoadedValue<T> {
    /**
     * Loading takes a Unit parameter only because a data class needs at least one constructor
     * property, so every Loading instance is equal to every other.
     */
    data class Loading<T>(val unused: Unit = Unit) : LoadedValue<T>()
    data class Value<T>(val value: T) : LoadedValue<T>()
    data class Error<T>(val error: Throwable) : LoadedValue<T>()

    companion object {
        fun <T> loading(): LoadedValue<T> =
            Loading()

        fun <T> of(t: T): LoadedValue<T> =
            Value(t)

        fun <T> error(throwable: Throwable): LoadedValue<T> =
            Error(throwable)

    }
}

fun <T> Flow<PendingValue<T>>.onEachPendingValue(action: suspend (value: T) -> Unit): Flow<PendingValue<T>> = onEach {
    if (it is PendingValue.Value)
        action(it.value)
}

/**
 * Loading and Error are rebuilt rather than passed through because their type parameter changes
 * from T to R. For example, Value(2) with { it * 10 } becomes Value(20).
 */
fun <T, R> Flow<LoadedValue<T>>.transformValue(transform: (value: T) -> R): Flow<LoadedValue<R>> = map {
    when (it) {
        is LoadedValue.Loading -> LoadedValue.Loading()
        is LoadedValue.Error -> LoadedValue.Error(it.error)
        is LoadedValue.Value -> LoadedValue.of(transform(it.value))
    }
}

fun <T> Flow<LoadedValue<T>>.onEachValue(action: suspend (value: T) -> Unit): Flow<LoadedValue<T>> = flow {
    // The action finishes before the element is emitted, so downstream collectors see a value only
    // after its action has run.
    collect {
        if (it is LoadedValue.Value)
            action(it.value)

        emit(it)
    }
}

fun <T> Flow<LoadedValue<T>>.onEachError(action: suspend (error: Throwable) -> Unit): Flow<LoadedValue<T>> = flow {
    collect {
        if (it is LoadedValue.Error)
            action(it.error)

        emit(it)
    }
}

fun <T, R> Flow<PendingValue<T>>.transformPending(transform: (value: T) -> R): Flow<PendingValue<R>> = map {
    when (it) {
        is PendingValue.Pending -> PendingValue.Pending()
        is PendingValue.Value -> PendingValue.of(transform(it.value))
    }
}

fun <T, R> Flow<PendingValue<T>>.flatMapPending(transform: (value: T) -> R): Flow<PendingValue<R>> = map {
    when (it) {
        is PendingValue.Pending -> PendingValue.Pending()
        is PendingValue.Value -> PendingValue.of(transform(it.value))
    }
}
