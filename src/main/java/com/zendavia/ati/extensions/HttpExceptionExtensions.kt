package com.zendavia.ati.extensions

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

fun HttpException.getMessage(): String {
    // A missing response or body, or one that is not JSON, reads as empty JSON, so the fallback
    // message is returned.
    val json = try {
        JSONObject(response()?.errorBody()?.string() ?: "{}")
    } catch (e: JSONException) {
        JSONObject()
    }
    return if (json.has("message")) json.getString("message") else {
        this.printStackTrace()
        "Please try again1"
    }
}
