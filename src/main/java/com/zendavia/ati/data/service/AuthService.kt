/*
 * Declares the authentication contract: observable login status and entitlements, email or
 * Facebook login, and registration. A password reset is split into request, code validation and
 * reset calls, each answering with a ResetRequestResponse. It also covers password change,
 * purchase syncing, applying a SyncResponse to the token, and logout.
 */
package com.zendavia.ati.data.service

import com.zendavia.ati.data.client.RequestPasswordResetBody
import com.zendavia.ati.data.client.ResetPasswordBody
import com.zendavia.ati.data.client.ResetRequestResponse
import com.zendavia.ati.data.client.SyncResponse
import com.zendavia.ati.data.client.ValidateResetBody
import kotlinx.coroutines.flow.Flow

interface AuthService {

    val authStatus: Flow<Boolean>

    val entitlements: Flow<Set<Entitlement>>

    /**
     * A plain property rather than a Flow, so it gives only the value at the time of reading.
     */
    val userEmail: String?

    fun getToken(email: String): String?

    suspend fun renewAuth()

    suspend fun login(
        email: String,
        password: String
    )

    suspend fun loginWithFacebook(accessToken: String)

    suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    )

    suspend fun requestPasswordReset(body: RequestPasswordResetBody): ResetRequestResponse

    suspend fun validateResetCode(body: ValidateResetBody): ResetRequestResponse

    suspend fun resetPassword(body: ResetPasswordBody): ResetRequestResponse

    suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    )

    suspend fun syncPurchases()

    fun updateTokenFromSync(syncResponse: SyncResponse)

    /**
     * Reports its outcome as a Boolean and does not suspend.
     */
    fun logOut(): Boolean
}
