package com.zendavia.ati.data.service

/**
 * Represents a user's entitlement to a deck bundle.
 *
 * @property id The unique identifier of the deck bundle this entitlement grants access to.
 */
data class BundleEntitlement(val id: String) : Entitlement(id)
