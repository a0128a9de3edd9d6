/*
 * DeckListItem case wrapping a DeckModel; two are equal when their decks are equal.
 */
package com.zendavia.ati.ui.viewmodels

import com.zendavia.ati.data.model.DeckModel

data class LockedDeck(val deck: DeckModel) : DeckListItem()
