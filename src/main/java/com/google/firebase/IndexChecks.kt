/*
 * Throws only when toIndex exceeds size, so toIndex equal to size passes as an exclusive bound.
 */
package com.google.firebase

fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}
