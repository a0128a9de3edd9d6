/*
 * Declares Video as the single shared instance of Section.
 */
package com.zendavia.ati.ui.fragments

object Video : Section()
