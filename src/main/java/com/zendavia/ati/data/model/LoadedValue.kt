package com.zendavia.ati.data.model

sealed class LoadedValue<T> {
    /**
     * Data classes need a constructor property, so the Unit placeholder makes every Loading equal.
     */
    data class Loading<T>(val unused: Unit = Unit) : LoadedValue<T>()
    data class Value<T>(val value: T) : LoadedValue<T>()
    data class Error<T>(val error: Throwable) : LoadedValue<T>()

    companion object {
        fun <T> loading(): LoadedValue<T> =
            Loading()

        /**
         * Returns the base type so callers infer LoadedValue<T>, not Value<T>.
         */
        fun <T> of(t: T): LoadedValue<T> =
            Value(t)

        fun <T> error(throwable: Throwable): LoadedValue<T> =
            Error(throwable)

    }
}
