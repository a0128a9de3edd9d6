/*
 * DeckState case carrying a DeckModel; the data class gives value-based equality.
 */
package com.zendavia.ati.ui.viewmodels

import com.zendavia.ati.data.model.DeckModel

data class Locked(val deck: DeckModel) : DeckState()
