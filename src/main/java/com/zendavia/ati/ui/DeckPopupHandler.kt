/*
 * Contract for showing a deck popup from a deck id; AtiActivity implements it by passing the id to
 * its popup view model.
 */
package com.zendavia.ati.ui

interface DeckPopupHandler {
    fun displayDeck(id: String)
}
