/*
 * Singleton DeckListItem entry with no data, shared by every list.
 */
package com.zendavia.ati.ui.viewmodels

object MoreDecksItem : DeckListItem()
