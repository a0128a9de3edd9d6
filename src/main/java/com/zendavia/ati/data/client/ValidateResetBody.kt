/*
 * Pairs a reset token with a code; the unannotated code field keeps its own name as key.
 */
package com.zendavia.ati.data.client

import com.google.gson.annotations.SerializedName

data class ValidateResetBody(
    @SerializedName("resetToken") val resetToken: String,
    val code: String
)
