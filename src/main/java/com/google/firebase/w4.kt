/*
 * Binds a Boolean tracker to zc, reading workSpec.j.g() in b and negating values in c.
 */
package com.google.firebase

class w4(tracker: cd<Boolean>) : zc<Boolean>(tracker) {
    override fun b(workSpec: m81): Boolean {
        return workSpec.j.g()
    }

    override fun c(value: Boolean): Boolean {
        return !value
    }
}
