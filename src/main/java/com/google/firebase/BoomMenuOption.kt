package com.google.firebase

/** One entry of the BoomMenuDialog: the menu item's id and title. */
data class BoomMenuOption(val id: Int, val title: String)
