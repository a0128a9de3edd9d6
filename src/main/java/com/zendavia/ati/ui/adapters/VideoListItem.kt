/*
 * Sealed root, so a when over its subclasses can be exhaustive without else.
 */
package com.zendavia.ati.ui.adapters

sealed class VideoListItem
