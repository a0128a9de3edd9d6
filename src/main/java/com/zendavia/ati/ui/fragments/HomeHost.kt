/*
 * Callbacks a host screen offers: open a URL, show decks, handle purchases.
 */
package com.zendavia.ati.ui.fragments

interface HomeHost {
    fun onUrlSelected(url: String, title: String)

    fun goToDecks()

    fun onBundlePurchased()
}
