/*
 * parseUrl fallback for unmatched links or links that fail parsing.
 */
package com.zendavia.ati.util

object LaunchApp : UrlType()
