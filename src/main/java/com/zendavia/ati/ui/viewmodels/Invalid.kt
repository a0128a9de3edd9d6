/*
 * Stateless singleton case of FormState, so every use shares one instance.
 */
package com.zendavia.ati.ui.viewmodels

object Invalid : FormState()
