/*
 * Sealed row type for story lists: HomeHeader, TextHeader or ItemRow.
 */
package com.zendavia.ati.data.service

sealed class StoryRow
