/*
 * Sealed base for submit outcomes, of which Success is one.
 */
package com.zendavia.ati.ui.viewmodels

sealed class SubmitState()
