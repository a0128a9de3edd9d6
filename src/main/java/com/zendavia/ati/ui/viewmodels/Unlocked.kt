/*
 * DeckState variant holding a deck, compared by value as a data class.
 */
package com.zendavia.ati.ui.viewmodels

import com.zendavia.ati.data.model.DeckModel

data class Unlocked(val deck: DeckModel) : DeckState()
