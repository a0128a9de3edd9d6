/*
 * Models a value that is either still pending or present, like LoadedValue but without an error
 * state.
 */
package com.zendavia.ati.data.model

sealed class PendingValue<T> {
    data class Pending<T>(val unused: Unit = Unit) : PendingValue<T>()
    data class Value<T>(val value: T) : PendingValue<T>()

    companion object {
        fun <T> pending(): PendingValue<T> =
            PendingValue.Pending()

        fun <T> of(t: T): PendingValue<T> =
            PendingValue.Value(t)
    }
}
