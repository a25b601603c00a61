/*
 * Wraps a payload of any type with a last-update string and a Meta object.
 */
package com.privetro.lichvannien.model

data class DataResponse<T>(val data: T, val last_update: String, val meta: Meta)
