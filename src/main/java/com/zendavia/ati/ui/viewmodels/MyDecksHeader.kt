/*
 * Singleton DeckListItem entry carrying no data; all uses share one instance.
 */
package com.zendavia.ati.ui.viewmodels

object MyDecksHeader : DeckListItem()
