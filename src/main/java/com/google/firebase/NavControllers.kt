/*
 * Exposes NavHostFragment.findNavController as a static helper, so Java callers get the fragment's
 * NavController directly.
 */
package com.google.firebase

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavControllers {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController {
        return NavHostFragment.findNavController(fragment)
    }
}
