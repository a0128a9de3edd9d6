/*
 * Carries the old and new password together under the keys oldPassword and newPassword.
 */
package com.zendavia.ati.data.client

import com.google.gson.annotations.SerializedName

data class PasswordChange(
    @SerializedName("oldPassword") val oldPassword: String,
    @SerializedName("newPassword") val newPassword: String
)
