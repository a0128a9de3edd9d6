package com.zendavia.ati.ui.fragments

/**
 * One block of the game rules screen: Title, Video, Header, Body or Table.
 */
sealed class Section
