/*
 * Singleton row that StoryRepository puts first when headers are enabled.
 */
package com.zendavia.ati.data.service

object HomeHeader : StoryRow()
