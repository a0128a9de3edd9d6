/*
 * Groups a header Int with the list of row Ints under it.
 */
package com.zendavia.ati.ui.fragments

data class Column(
    val header: Int,
    val rows: List<Int>
)
