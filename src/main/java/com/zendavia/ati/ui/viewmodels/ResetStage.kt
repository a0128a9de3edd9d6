/*
 * Sealed base for the reset view model's steps, such as Email and Code.
 */
package com.zendavia.ati.ui.viewmodels

sealed class ResetStage
