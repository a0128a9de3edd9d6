package com.zendavia.ati.data.handler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class BaseHandler {
    /**
     * One scope per handler instance; its work runs on the IO dispatcher, and a failed child
     * leaves the others and later launches running.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
