/*
 * Declares the authentication endpoints as Retrofit suspend calls: registration, password and
 * Facebook login, token refresh, password change, and the password-reset request, code validation
 * and reset. Paths have no leading slash, so they resolve under the base URL's own path. A non-2xx
 * reply surfaces as an exception from the suspend call.
 */
package com.zendavia.ati.data.api

import com.zendavia.ati.data.client.AuthResponse
import com.zendavia.ati.data.client.Credentials
import com.zendavia.ati.data.client.FacebookToken
import com.zendavia.ati.data.client.PasswordChange
import com.zendavia.ati.data.client.Registration
import com.zendavia.ati.data.client.RequestPasswordResetBody
import com.zendavia.ati.data.client.ResetPasswordBody
import com.zendavia.ati.data.client.ResetRequestResponse
import com.zendavia.ati.data.client.ValidateResetBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthApi {

    /**
     * Because of the contentType default, callers normally omit it and the request carries
     * Content-Type: application/json alongside the serialized body.
     */
    @POST("auth/register")
    suspend fun register(
        @Body registration: Registration,
        @Header(CONTENT_TYPE) contentType: String = APP_JSON
    ): AuthResponse

    @POST("auth/login")
    suspend fun login(
        @Body credentials: Credentials,
        @Header(CONTENT_TYPE) contentType: String = APP_JSON
    ): AuthResponse

    @POST("auth/facebook")
    suspend fun facebookLogin(
        @Body token: FacebookToken,
        @Header(CONTENT_TYPE) contentType: String = APP_JSON
    ): AuthResponse

    /**
     * Sends a PUT with no body; the reply is parsed as a fresh AuthResponse.
     */
    @PUT("auth/refresh")
    suspend fun refresh(): AuthResponse

    @POST("auth/change-password")
    suspend fun changePassword(
        @Body change: PasswordChange,
        @Header(CONTENT_TYPE) contentType: String = APP_JSON
    ): AuthResponse

    /**
     * These three reset calls have no Content-Type parameter, so that header comes only from the
     * converter that builds the body.
     */
    @POST("auth/request-password-reset")
    suspend fun requestPasswordReset(@Body requestPasswordResetBody: RequestPasswordResetBody): ResetRequestResponse

    @POST("auth/reset-password")
    suspend fun resetPassword(@Body resetPasswordBody: ResetPasswordBody): ResetRequestResponse

    @POST("auth/validate-reset-code")
    suspend fun validateResetCode(@Body validateResetBody: ValidateResetBody): ResetRequestResponse
}
