/*
 * Names three alpha ranges, each a min and max; COMPLETE spans 0 to 255.
 */
package com.google.firebase

enum class AlphaLevel(val min: Int, val max: Int) {
    COMPLETE(0, 255),
    MODERATE(0, 80),
    LOW(0, 30)
}
