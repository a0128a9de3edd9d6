package com.zendavia.ati.data.handler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class BaseHandler {
    /**
     * One scope per handler instance; its work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(Dispatchers.IO)
}
