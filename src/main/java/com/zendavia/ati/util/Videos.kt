/*
 * parseUrl result for any link containing "videos", in any case.
 */
package com.zendavia.ati.util

object Videos : UrlType()
