/*
 * Same endpoints as Production, but with the debug flag on.
 */
package com.zendavia.ati.util

object ProductionDebug : Environment("https://api.answertheinternet.com/", "https://union.zendavia.com/v2/", "zendavia", true)
