/*
 * One video entry; toCardDetailModel fills its primary source from a relation's src.
 */
package com.zendavia.ati.data.model

data class CardVideo(
        val primarySource: VideoSource
)
