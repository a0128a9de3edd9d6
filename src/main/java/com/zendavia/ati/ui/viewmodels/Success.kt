/*
 * Stateless SubmitState singleton; every reference is the same instance.
 */
package com.zendavia.ati.ui.viewmodels

object Success : SubmitState()
