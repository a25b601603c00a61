/*
 * Orders list items by their solar day-of-month value, and compareValues puts items with a null
 * day first.
 */
package com.privetro.lichvannien.view.ui.eventtab

import com.privetro.lichvannien.model.data.EventObject

class EventDateComparator : Comparator<EventObject> {
    override fun compare(p0: EventObject, p1: EventObject): Int {
        return compareValues(p0.ngayduong, p1.ngayduong)
    }

}
