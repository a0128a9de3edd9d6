/*
 * Sealed base type with no members or subtypes declared here.
 */
package com.zendavia.ati.ui.viewmodels

sealed class DeckListItem {

}
