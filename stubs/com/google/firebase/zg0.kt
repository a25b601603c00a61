// Stand-in for the billing library's purchase details, which the j5 billing stand-in hands back
// (billing is not rebuilt here).
package com.google.firebase

class zg0(val productId: String)
