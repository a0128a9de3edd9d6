/*
 * The sealed base type for deck states; its subclasses must live in this package and module.
 */
package com.zendavia.ati.ui.viewmodels

sealed class DeckState
