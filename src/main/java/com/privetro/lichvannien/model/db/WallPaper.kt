/*
 * Room entity storing a wallpaper uri, keyed by id, which starts at 0.
 */
package com.privetro.lichvannien.model.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class WallPaper(var uri: String?=null) {
    @PrimaryKey
    var id = 0
}
