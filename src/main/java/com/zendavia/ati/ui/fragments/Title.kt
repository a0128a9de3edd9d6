/*
 * Section variant holding only a string resource id, checked by @StringRes.
 */
package com.zendavia.ati.ui.fragments

import androidx.annotation.StringRes

data class Title(@StringRes val res: Int) : Section()
