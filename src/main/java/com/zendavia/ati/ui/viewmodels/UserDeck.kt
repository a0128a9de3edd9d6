/*
 * DeckListItem variant wrapping one deck; equality compares that deck.
 */
package com.zendavia.ati.ui.viewmodels

import com.zendavia.ati.data.model.DeckModel

data class UserDeck(val deck: DeckModel) : DeckListItem()
