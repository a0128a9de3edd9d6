/*
 * StoryRow that wraps one story; StoryRepository maps each fetched story into one.
 */
package com.zendavia.ati.data.service

import com.zendavia.ati.data.model.Story

data class ItemRow(val story: Story) : StoryRow()
