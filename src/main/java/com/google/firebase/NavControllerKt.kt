package com.google.firebase

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * Shorthand that passes this activity and the view id to Navigation.
 */
fun Activity.findNavController(viewId: Int): NavController = Navigation.findNavController(this, viewId)
