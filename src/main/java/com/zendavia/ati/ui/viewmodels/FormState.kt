/*
 * The sealed root type for form states, subclassed only within this package and module.
 */
package com.zendavia.ati.ui.viewmodels

sealed class FormState
