/*
 * Base for models: a mutable string id plus no-op serialization hooks.
 */
package com.zendavia.ati.data.model

import androidx.room.Ignore

abstract class BaseModel {
    open fun onDeserialize() {}
    open fun onSerialize() {}

    abstract var id: String

    @Ignore
    var isReferenceToId = false
}
