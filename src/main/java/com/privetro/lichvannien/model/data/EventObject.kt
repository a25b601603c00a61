/*
 * Mutable record holding an optional db MemoryDay and Event beside its own id, name, date and type
 * fields, all defaulted.
 */
package com.privetro.lichvannien.model.data

import com.privetro.lichvannien.model.db.Event
import com.privetro.lichvannien.model.db.MemoryDay

data class EventObject(
    var id: Int = 0,
    var name: String? = "",
    var ngayduong: Int? = null,
    var thangduong: Int? = null,
    var type: String? = null,
    var thangnam: String? = null,
    var memory: MemoryDay? = null,
    var event: Event? = null,
)
