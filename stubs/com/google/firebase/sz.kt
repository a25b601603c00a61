// Stand-in for the holder of the app's billing licence key (billing is not rebuilt here): the j5
// stand-in checks no signature, so there is no key.
package com.google.firebase

object sz {
    fun a(): String? = null
}
