/*
 * Sealed result of parseUrl: Videos, Decks, DeckPopup or LaunchApp.
 */
package com.zendavia.ati.util

sealed class UrlType
