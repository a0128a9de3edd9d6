/*
 * Stateless FormState singleton with no fields, shared by every use.
 */
package com.zendavia.ati.ui.viewmodels

object Valid : FormState()
