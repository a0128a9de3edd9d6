/*
 * Fixed brand id and media links shared across the app.
 */
package com.zendavia.ati.util

object Constants {
    const val ATI_BRAND_ID = 96
    const val ATI_YOUTUBE_LINK = "http://barstool.link/ATI"
    const val INSTRUCTIONS_PREVIEW = "https://stream.mux.com/nMGeSJLoN4Uac00GPOiZYde1SqBOoOMFehW9yucmrrSU.m3u8"
}
