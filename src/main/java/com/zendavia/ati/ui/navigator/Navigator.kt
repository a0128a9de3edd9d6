/*
 * Contract a screen calls to report which deck was picked, and whether it is the master deck.
 */
package com.zendavia.ati.ui.navigator

interface Navigator {
    fun onDeckSelected(deckId: String, isMasterDeck: Boolean)
}
