/*
 * parseUrl result for a decks URL with no entitlement segment.
 */
package com.zendavia.ati.util

object Decks : UrlType()
