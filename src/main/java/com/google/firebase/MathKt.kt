/*
 * Integer division that rounds up; for example, 7.ceilDiv(2) gives 3 + 1 = 4.
 */
package com.google.firebase

fun Int.ceilDiv(denominator: Int): Int = ceilDivInternal(this, denominator)

private fun ceilDivInternal(numerator: Int, denominator: Int): Int = numerator / denominator + if (numerator % denominator == 0) 0 else 1
