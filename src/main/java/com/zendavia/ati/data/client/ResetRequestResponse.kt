/*
 * Carries a single reset token string under the JSON key resetToken.
 */
package com.zendavia.ati.data.client

import com.google.gson.annotations.SerializedName

data class ResetRequestResponse(
    @SerializedName("resetToken") val resetToken: String
)
