package com.google.firebase

enum class ScrollMode {
    CONTINUOUS,

    PAGED
}
