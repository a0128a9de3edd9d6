/*
 * List entry that wraps a bundle and its decks as a DeckListItem.
 */
package com.zendavia.ati.ui.viewmodels

import com.zendavia.ati.data.model.BundleWithDecksModel

data class BundleItem(
    val bundle: BundleWithDecksModel
) : DeckListItem()
