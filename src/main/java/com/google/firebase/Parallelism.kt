/*
 * Rejects parallelism levels below one, so zero and negative values throw
 * IllegalArgumentException.
 */
package com.google.firebase

public fun checkParallelism(parallelism: Int) {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}
