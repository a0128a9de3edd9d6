/*
 * Reads the current user at user/me, and sends a User.Update there as JSON, parsing the reply as
 * the resulting User.
 */
package com.zendavia.ati.data.api

import com.zendavia.ati.data.model.User
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT

interface UserApi {

    @GET("user/me")
    suspend fun getMe(): User

    @PUT("user/me")
    suspend fun updateMe(
        @Body update: User.Update,
        @Header(CONTENT_TYPE) contentType: String = APP_JSON,
    ): User
}
