/*
 * Holds a total count, a flag for incomplete results and a list of items.
 */
package com.privetro.lichvannien.model

data class GitResponse(
    val total_count: Int,
    val incomplete_results: Boolean,
    val items: List<Item>
)
