/*
 * Declares an empty Fragment subclass that adds no members of its own.
 */
package com.zendavia.ati.ui.fragments

import androidx.fragment.app.Fragment

class VideoDetailFragment : Fragment()
