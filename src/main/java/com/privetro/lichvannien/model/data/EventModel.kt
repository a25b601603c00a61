/*
 * Mutable event record with a default on every property, so EventModel() can be built empty and
 * filled field by field.
 */
package com.privetro.lichvannien.model.data

/**
 * is_sync is nullable but defaults to true.
 */
data class EventModel(
    var id: Int = 0,
    var user_id: Int = 0,
    var name: String? = "",
    var event_type: String? = null,
    var time_type: String? = null,
    var allday: Boolean = false,
    var start_time: String? = null,
    var is_notify: Boolean = true,
    var loop_type: String? = null,
    var notify_type: String? = null,
    var location: String? = null,
    var note: String? = null,
    var status: String? = null,
    var head_tit: String? = null,
    var is_sync: Boolean? = true
)
