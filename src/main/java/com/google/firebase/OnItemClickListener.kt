package com.google.firebase

/** Told which item of a BaseViewHolder list was tapped, and at which position. */
interface OnItemClickListener<T> {
    fun onItemClick(data: T?, position: Int)
}
