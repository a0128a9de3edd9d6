package com.zendavia.ati.util

/**
 * Staging API with the debug flag on, using the same Union endpoints.
 */
object Development : Environment("https://api-staging.answertheinternet.com/", "https://union.zendavia.com/v2/", "zendavia", true)
