/*
 * Entitlement subtype that carries a deck id, as taken by getAllAccessibleDecks.
 */
package com.zendavia.ati.data.service

data class DeckEntitlement(val id: String) : Entitlement(id)
