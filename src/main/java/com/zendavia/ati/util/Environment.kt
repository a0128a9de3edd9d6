/*
 * API endpoints, site name and debug flag for one build environment.
 */
package com.zendavia.ati.util

sealed class Environment(
        val apiPath: String,
        val unionApi: String,
        val unionSite: String,
        val debug: Boolean
)
