/*
 * Section variant holding an ordered list of columns, compared by value.
 */
package com.zendavia.ati.ui.fragments

data class Table(val columns: List<Column>) : Section()
