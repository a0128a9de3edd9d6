/*
 * Single DeckListItem entry that carries no data of its own.
 */
package com.zendavia.ati.ui.viewmodels

object RestorePurchases : DeckListItem()
