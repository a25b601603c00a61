/*
 * Enum of three constants, with no fields or methods of its own.
 */
package com.google.firebase

enum class wc0 {
    END_OF_ROW,
    END_OF_GRID,
    NONE
}
