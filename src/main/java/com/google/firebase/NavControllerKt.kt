package com.google.firebase

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation as NavigationLookup

/**
 * Shorthand that passes this activity and the view id to NavigationLookup.
 */
fun Activity.findNavController(viewId: Int): NavController = NavigationLookup.findNavController(this, viewId)
