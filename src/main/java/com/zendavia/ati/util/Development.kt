/*
 * Environment whose API endpoints come from build config values, debug on.
 */
package com.zendavia.ati.util

import com.zendavia.ati.BuildConfig

object Development : Environment(BuildConfig.API_PATH, BuildConfig.UNION_API, "zendavia", true)
