/*
 * Pairs a work spec id string with an integer system id.
 */
package com.google.firebase

data class SystemIdInfo(
    @JvmField val workSpecId: String,
    @JvmField val systemId: Int
)
