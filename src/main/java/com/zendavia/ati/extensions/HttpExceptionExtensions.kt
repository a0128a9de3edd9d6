package com.zendavia.ati.extensions

import org.json.JSONObject

import retrofit2.HttpException

fun HttpException.getMessage(): String {
    // A missing response or body parses as empty JSON, so the fallback message is returned.
    val json = JSONObject(response()?.errorBody()?.string() ?: "{}")
    return if (json.has("message")) json.getString("message") else {
        this.printStackTrace()
        "Please try again1"
    }
}
