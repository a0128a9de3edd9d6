/*
 * A data-free VideoListItem; as an object, every reference is one instance.
 */
package com.zendavia.ati.ui.adapters

object Video : VideoListItem()
