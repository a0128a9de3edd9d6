/*
 * Singleton SubmitState case with no fields, a sibling of Loading.
 */
package com.zendavia.ati.ui.viewmodels

object Ready : SubmitState()
