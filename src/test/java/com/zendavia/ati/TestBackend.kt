package com.zendavia.ati

import com.zendavia.ati.backend.BackendServer
import com.zendavia.ati.backend.SharedBackend
import java.net.URI
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The backend stand-in the app is built to reach (-Dati.backend), started once per JVM, and the
 * calls a test makes to it directly to set up a user.
 */
object TestBackend {
    val base = BuildConfig.API_PATH.trimEnd('/')

    val server: BackendServer by lazy {
        check(base.startsWith("http://127.0.0.1")) { "build with -Dati.backend=http://127.0.0.1:8089 so the app reaches the stand-in" }
        SharedBackend.get(URI(base).port)
    }

    private val http = OkHttpClient()

    fun call(method: String, path: String, body: String? = null, token: String? = null): JSONObject {
        server
        val request = Request.Builder().url(base + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        http.newCall(request).execute().use { response ->
            val text = response.body!!.string()
            check(response.isSuccessful) { "$method $path: ${response.code} $text" }
            return JSONObject(if (text.isBlank()) "{}" else text)
        }
    }

    /** Registers a new user and answers its session ({user, session_id, token}). */
    fun register(email: String, password: String = "secret-1"): JSONObject = call(
        "POST", "/auth/register",
        JSONObject().put("first_name", "Pat").put("last_name", "Doe").put("email", email).put("password", password).toString()
    )

    /** The last reset code the stand-in printed for this email. */
    fun resetCode(email: String): String =
        server.log.last { it.startsWith("reset code for $email: ") }.substringAfterLast(' ')
}
