/*
 * Pairs a reset token with a new password; as a plain class it compares by identity.
 */
package com.zendavia.ati.data.client

import com.google.gson.annotations.SerializedName

class ResetPasswordBody(
    @SerializedName("resetToken") val resetToken: String,
    @SerializedName("newPassword") val newPassword: String
)
