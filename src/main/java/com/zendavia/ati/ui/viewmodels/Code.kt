/*
 * Singleton stage of ResetStage that carries no data of its own.
 */
package com.zendavia.ati.ui.viewmodels

object Code : ResetStage()
