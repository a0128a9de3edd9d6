/*
 * Header name and media-type strings shared by the API interfaces, visible only inside this
 * module.
 */
package com.zendavia.ati.data.api

internal const val CONTENT_TYPE = "Content-Type"
internal const val APP_JSON = "application/json"
internal const val APP_FORM_URL_ENCODED = "application/form-url-encoded"
internal const val APP_FORM_X_URL_ENCODED = "application/x-www-form-urlencoded"
