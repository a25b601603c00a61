/*
 * Single-field immutable wrapper around a nullable type string, with no default.
 */
package com.privetro.lichvannien.model.data

data class EventObject1(
    val type: String?
)
