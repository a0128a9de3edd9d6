/*
 * parseUrl result carrying the non-empty entitlement read from a decks URL.
 */
package com.zendavia.ati.util

data class DeckPopup(val entitlement: String) : UrlType()
