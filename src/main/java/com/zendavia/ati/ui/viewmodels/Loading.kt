/*
 * Stateless singleton SubmitState case; one shared instance, compared by identity.
 */
package com.zendavia.ati.ui.viewmodels

object Loading : SubmitState()
