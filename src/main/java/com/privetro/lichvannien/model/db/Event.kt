/*
 * Describes one event row in the Room table named after the class. Every column is a constructor
 * property with a default, so an Event can be built empty and filled in. The generated id sits
 * outside the constructor.
 */
package com.privetro.lichvannien.model.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Event(

    @ColumnInfo
    var remote_id: Int? = 0,

    @ColumnInfo
    var user_id: Int? = 0,


    @ColumnInfo
    var name: String? = null,

    @ColumnInfo
    var event_type: String? = null,

    @ColumnInfo
    var time_type: String? = null,

    @ColumnInfo
    var allday: Boolean = false,

    @ColumnInfo
    var start_time: String? = null,


    @ColumnInfo
    var is_notify: Boolean? = true,


    @ColumnInfo
    var loop_type: String? = null,

    @ColumnInfo
    var notify_type: String? = null,

    @ColumnInfo
    var location: String? = null,

    @ColumnInfo
    var note: String? = null,


    @ColumnInfo
    var month_year: String? = null,

    @ColumnInfo
    var is_sync: Boolean? = false,

    @ColumnInfo
    var status: String? = "publish",

    ) {

    /**
     * Since id is declared in the body, data-class equals, hashCode, copy and toString ignore it.
     * Leave it 0 on insert so Room assigns one.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
