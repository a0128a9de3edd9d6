/*
 * Heading section of the rules list, holding its string resource id.
 */
package com.zendavia.ati.ui.fragments

import androidx.annotation.StringRes

data class Header(@StringRes val res: Int) : Section()
