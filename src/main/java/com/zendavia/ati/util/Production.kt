/*
 * Release environment with fixed endpoints and the debug flag off.
 */
package com.zendavia.ati.util

object Production : Environment("https://api.answertheinternet.com/", "https://union.zendavia.com/v2/", "zendavia", false)
