/*
 * A Section pairing a required string-resource body with a title that defaults to 0.
 */
package com.zendavia.ati.ui.fragments

import androidx.annotation.StringRes

data class Body(
    @StringRes val title: Int = 0,
    @StringRes val body: Int
) : Section()
