/*
 * Groups the four animation resources for setCustomAnimations, where zero means none.
 */
package com.zendavia.ati.ui.utils

import androidx.annotation.AnimRes

data class Transitions(
    @AnimRes val nextEnter: Int = 0,
    @AnimRes val currentExit: Int = 0,
    @AnimRes val popEnter: Int = 0,
    @AnimRes val popExit: Int = 0,
)
