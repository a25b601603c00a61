/*
 * An Outcome of R that can also be called to produce an R.
 */
package com.google.firebase

interface Producer<R> : Outcome<R> {

    operator fun invoke(): R
}
