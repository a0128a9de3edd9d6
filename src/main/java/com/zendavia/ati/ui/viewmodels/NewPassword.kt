/*
 * Singleton ResetStage case holding no data, shared by every reference.
 */
package com.zendavia.ati.ui.viewmodels

object NewPassword : ResetStage()
