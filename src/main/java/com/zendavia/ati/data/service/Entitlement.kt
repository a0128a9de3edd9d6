/*
 * Sealed entitlement base; id is only a constructor parameter and is not stored.
 */
package com.zendavia.ati.data.service

sealed class Entitlement(id: String)
