/*
 * A single shared ResetStage instance, so checks can use is or ==.
 */
package com.zendavia.ati.ui.viewmodels

object Done : ResetStage()
