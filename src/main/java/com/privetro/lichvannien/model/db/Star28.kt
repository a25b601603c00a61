/*
 * Room entity for one star28 row: nullable text fields that default to empty strings, keyed by an
 * integer id.
 */
package com.privetro.lichvannien.model.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Star28(
    var ten: String? = "",
    var gianghia: String? = "",
    var chugiai: String? = "",
    var tuongtinh: String? = "",
    var nenlam: String? = "",
    var kienglam: String? = "",
    var ngoaile: String? = "",
    var binhthi: String? = "",
    @PrimaryKey var id: Int
)
