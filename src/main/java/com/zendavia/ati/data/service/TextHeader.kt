/*
 * StoryRow header that holds a string resource id, such as R.string.videos_header.
 */
package com.zendavia.ati.data.service

data class TextHeader(val resId: Int) : StoryRow()
