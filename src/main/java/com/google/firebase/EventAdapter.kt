/*
 * RecyclerView adapter for a possibly null list that mixes month header rows and event rows. A row
 * is a header exactly when its head_tit is non-null, and both view type selection and binding use
 * that rule. Event rows show the name, a weekday plus the stored start date, and a sync status
 * icon. Tapping the row or its edit button navigates to the same detail destination with the event
 * id and an isEdit flag. Events whose time_type is "amlich" are converted to a solar date only to
 * look up the weekday name.
 */
package com.google.firebase

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.EventModel

/**
 * A null list yields zero items. Positions are read straight from the list, so it must not change
 * without the adapter being notified.
 */
class EventAdapter(private val events: List<EventModel>?) :
    RecyclerView.Adapter<EventAdapter.BaseViewHolder>() {

    private fun showUnsyncedToast(viewHolder: EventViewHolder, v: View) {
        Toast.makeText(viewHolder.syncIcon.context, "Sự kiện này chưa được đồng bộ", Toast.LENGTH_LONG).show()
    }

    private fun showSyncedToast(viewHolder: EventViewHolder, v: View) {
        Toast.makeText(viewHolder.syncedIcon.context, "Sự kiện này đã được đồng bộ", Toast.LENGTH_LONG).show()
    }

    /**
     * The nav controller is found from the row's context cast to Activity, so the adapter only
     * works inside an Activity that hosts nav_host_fragment.
     */
    private fun openEventDetail(itemModel: EventModel, viewHolder: EventViewHolder, v: View) {
        val args = Bundle().apply {
            putInt("id", itemModel.id)
            putBoolean("isEdit", false)
        }
        Navigation.findNavController(viewHolder.itemContainer.context as Activity, R.id.nav_host_fragment)
            .navigate(R.id.action_ListEventFragment_to_EventDetailFragment, args)
    }

    /**
     * Same route as openEventDetail, but isEdit is true, so the destination tells viewing and
     * editing apart only by this flag.
     */
    private fun openEditEvent(itemModel: EventModel, viewHolder: EventViewHolder, v: View) {
        val args = Bundle().apply {
            putInt("id", itemModel.id)
            putBoolean("isEdit", true)
        }
        Navigation.findNavController(viewHolder.itemContainer.context as Activity, R.id.nav_host_fragment)
            .navigate(R.id.action_ListEventFragment_to_EventDetailFragment, args)
    }

    inner class EventViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.txt_label)
        val description: TextView = itemView.findViewById(R.id.txt_des)
        val editButton: ImageView = itemView.findViewById(R.id.btn_edit)
        val syncIcon: ImageView = itemView.findViewById(R.id.img_sync)
        val syncedIcon: ImageView = itemView.findViewById(R.id.img_synced)
        val itemContainer: View = itemView.findViewById(R.id.itemView)
    }

    /**
     * Common supertype so onCreateViewHolder can return either holder and onBindViewHolder can
     * branch on view type.
     */
    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.txt_label)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemModel = events?.get(position)
        // The view type comes from the same head_tit rule used in onCreateViewHolder, so the cast
        // below matches the holder created for this position.
        if (getItemViewType(position) == viewTypeItem) {
            val viewHolder = holder as EventViewHolder
            // Listeners are reassigned on every bind because holders are recycled, and each lambda
            // must capture the item now at this position.
            viewHolder.itemContainer.setOnClickListener { v -> openEventDetail(itemModel!!, viewHolder, v) }
            viewHolder.syncIcon.setOnClickListener { v -> showUnsyncedToast(viewHolder, v) }
            viewHolder.syncedIcon.setOnClickListener { v -> showSyncedToast(viewHolder, v) }

            // is_sync is compared with true, so a null value counts as unsynced. Both icons are
            // set every time so a recycled holder cannot keep the other state.
            if (itemModel!!.is_sync == true) {
                viewHolder.syncIcon.visibility = View.GONE
                viewHolder.syncedIcon.visibility = View.VISIBLE
            } else {
                viewHolder.syncIcon.visibility = View.VISIBLE
                viewHolder.syncedIcon.visibility = View.GONE
            }
            viewHolder.editButton.setOnClickListener { v -> openEditEvent(itemModel, viewHolder, v) }

            // start_time must hold a day-month-year date, a space, then a time. A value without a
            // space or with fewer than three dash-separated numbers throws an exception here.
            val timeParts = itemModel.start_time!!.split(" ")
            val datePart = timeParts[0]
            val timePart = timeParts[1]
            val dateParts = datePart.split("-")
            var day = dateParts[0].toInt()
            var month = dateParts[1].toInt()
            var year = dateParts[2].toInt()

            val timeType = itemModel.time_type!!
            Log.e("1itemModel.time_type", timeType)
            var isLunar = false
            // Lunar event dates are converted before looking up the day name.
            if (itemModel.time_type.equals("amlich")) {
                // Only indices 0 to 2 of the result are read, as day, month and year.
                val solarDate = CanChiNames.convertLunar2Solar(day, month, year, 0, 7.0)
                day = solarDate[0]
                month = solarDate[1]
                year = solarDate[2]
                isLunar = true
            }
            // The text keeps the original datePart, with the lunar marker added for lunar events.
            // Only the weekday name uses the converted date.
            val formattedDate = if (isLunar) {
                "${getDayNameFromDate(day, month, year)}($datePart ÂL) $timePart"
            } else {
                "${getDayNameFromDate(day, month, year)}($datePart) $timePart"
            }

            // Every "00:00" is removed, so a midnight event shows only its date, followed by a
            // trailing space.
            viewHolder.description.text = formattedDate.replace("00:00", "")
            viewHolder.label.text = itemModel.name
            viewHolder.label.typeface = LichVanNienApp.instance.sandBoldTypeface
            viewHolder.description.typeface = LichVanNienApp.instance.regularTypeface
        } else {
            val viewHolder = holder as HeaderViewHolder
            // A header shows a fixed prefix followed by head_tit.
            viewHolder.label.text = "Tháng ${itemModel?.head_tit}"
            viewHolder.label.typeface = LichVanNienApp.instance.boldTypeface
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == viewTypeItem) {
            val view = inflater.inflate(R.layout.item_event, parent, false)
            EventViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_event_header, parent, false)
            HeaderViewHolder(view)
        }
    }

    override fun getItemCount(): Int = events?.size ?: 0

    /**
     * Example: an item with head_tit set returns viewTypeHeader, and one with null head_tit
     * returns viewTypeItem.
     */
    override fun getItemViewType(position: Int): Int {
        val itemModel = events?.get(position)
        return if (itemModel?.head_tit != null) viewTypeHeader else viewTypeItem
    }

    companion object {
        private const val viewTypeItem = 1
        private const val viewTypeHeader = 2
    }
}
