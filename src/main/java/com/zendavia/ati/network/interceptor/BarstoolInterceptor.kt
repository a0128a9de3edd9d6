/*
 * OkHttp interceptor that adds the user's Bearer Authorization header when a token exists. It also
 * stamps every request with two X-Union headers: a fixed API version and the site taken from the
 * injected Environment.
 */
package com.zendavia.ati.network.interceptor

import com.zendavia.ati.account.AtiAccountManager
import com.zendavia.ati.util.Environment
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BarstoolInterceptor(
    private val accountManager: AtiAccountManager,
    private val environment: Environment,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (shouldAuthDomain(chain.request().url)) addAuthToken(builder)
        // Added to every request, whether or not a token exists; the version is a hard-coded
        // string.
        builder.addHeader("X-Union-Version", "2020-07-28")
        // Read from the environment on each request, so requests follow whatever site the injected
        // Environment reports.
        builder.addHeader("X-Union-Site", environment.unionSite)
        return chain.proceed(builder.build())
    }

    private fun addAuthToken(requestBuilder: Request.Builder) {
        // A missing token skips only the Authorization header; the X-Union headers are still sent.
        accountManager.getUserAuthToken()?.let {
            // Appends rather than replaces, so an existing Authorization header stays on the
            // request.
            requestBuilder.addHeader(HEADER_AUTHORIZATION, generateBearerString(it))
        }
    }

    // Every request domain currently receives the auth token.
    private fun shouldAuthDomain(url: HttpUrl): Boolean {
        return true
    }

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val KEY_BEARER = "Bearer"
        /**
         * For example, the token abc becomes "Bearer abc".
         */
        private fun generateBearerString(token: String) = "$KEY_BEARER $token"
    }
}
