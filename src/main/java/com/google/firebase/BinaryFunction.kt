/*
 * Two-argument callable type whose invoke operator allows plain call syntax.
 */
package com.google.firebase

interface BinaryFunction<P1, P2, R> : Outcome<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
