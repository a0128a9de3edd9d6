/*
 * Global mutable Gson slot. Reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.zendavia.ati.dagger.module

import com.google.gson.Gson

object GsonHolder {
    lateinit var gson: Gson
}
