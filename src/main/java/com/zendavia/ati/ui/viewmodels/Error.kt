/*
 * A SubmitState case that carries the Exception e; as a data class, its equality compares e.
 */
package com.zendavia.ati.ui.viewmodels

data class Error(val e: Exception) : SubmitState()
