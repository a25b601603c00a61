/*
 * Feeds a RecyclerView with a list of EventObject rows of three kinds, chosen by each item's type
 * string: month headers, memory entries and calendar events. getItemViewType maps the string to a
 * view-type constant, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder then recomputes the type for the same position, casts the holder back and fills
 * it. Memory and event rows compute a weekday name from their dates and open a detail activity on
 * click; the memory path goes through an interstitial ad call first. A null list shows as empty.
 */
package com.google.firebase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.EventObject
import com.privetro.lichvannien.view.ui.event.EventActivity
import com.privetro.lichvannien.view.ui.kyniem.KyniemActivity

class EventsAdapter(private val items: List<EventObject>?) :
    RecyclerView.Adapter<EventsAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val data = items?.get(position)
        // Only the exact strings "header" and "memory" pick those layouts. A null type or any
        // other text falls to TYPE_EVENT, so an item typed "Header" is bound as an event.
        return if (data?.type.equals("header")) TYPE_HEADER else if (data?.type.equals("memory")) TYPE_MEMORY else TYPE_EVENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(inflater.inflate(R.layout.item_event_header, parent, false))
        } else if (viewType == TYPE_MEMORY) {
            MemoryViewHolder(inflater.inflate(R.layout.item_memory, parent, false))
        } else {
            EventViewHolder(inflater.inflate(R.layout.item_events, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items?.get(position)
        // Dispatches on the same type used at creation, so each cast below matches the holder
        // class that onCreateViewHolder built for this position.
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                val headerVH = holder as HeaderViewHolder
                // For example, thangnam "3-2024" gives the label "Tháng 3-2024".
                headerVH.labelView.text = "Tháng " + data?.thangnam
                headerVH.labelView.typeface = LichVanNienApp.instance.boldTypeface
            }
            TYPE_MEMORY -> {
                val kyNiemVH = holder as MemoryViewHolder
                kyNiemVH.labelView.text = data?.name
                kyNiemVH.labelView.typeface = LichVanNienApp.instance.sandBoldTypeface
                kyNiemVH.descriptionView.typeface = LichVanNienApp.instance.regularTypeface
                kyNiemVH.solarDateView.typeface = LichVanNienApp.instance.sandBoldTypeface
                kyNiemVH.lunarDateView.typeface = LichVanNienApp.instance.regularTypeface
                kyNiemVH.solarDateView.text = data!!.ngayduong.toString()
                // The lunar day/month is shown only for memory type 2. The view is hidden in every
                // other case because a recycled holder would otherwise keep the previous row's
                // visibility.
                if (data.memory!!.type != null && data.memory!!.type == 2) {
                    kyNiemVH.lunarDateView.visibility = View.VISIBLE
                    kyNiemVH.lunarDateView.text = data.memory!!.day.toString() + "/" + data.memory!!.month
                } else {
                    kyNiemVH.lunarDateView.visibility = View.GONE
                }
                // thangnam holds "month-year"
                val parts = data.thangnam?.split("-")
                val date = data.ngayduong
                // thangnam must hold two dash-separated integers, month first: "3-2024" gives m =
                // 3 and y = 2024. A value without a dash or with non-numeric parts throws here.
                val m = parts!![0].toInt()
                val y = parts[1].toInt()
                val weekdayName = getDayNameFromDate(date!!, m, y)
                // With ngayduong 5 and thangnam "3-2024", the text is the weekday name, "(", the
                // day as TimeFormat.twoDigits formats it, then "-3-2024)".
                val date_lunar = "${weekdayName}(${TimeFormat.twoDigits(date)}-${data.thangnam})"
                kyNiemVH.descriptionView.text = date_lunar
                // The listener is set on every bind so it captures this position's data rather
                // than the data of a row the holder showed before.
                kyNiemVH.itemView.setOnClickListener { view -> openMemoryDetail(kyNiemVH, data, view) }
            }
            else -> {
                val eventVH = holder as EventViewHolder
                eventVH.itemView.setOnClickListener { view -> openEventDetail(data, eventVH, view) }
                eventVH.syncButton.setOnClickListener { view -> showNotSyncedToast(eventVH, view) }
                eventVH.syncedButton.setOnClickListener { view -> showSyncedToast(eventVH, view) }
                eventVH.solarDateView.text = data!!.ngayduong.toString()
                // A null is_sync counts as not synced. Each branch makes exactly one of the two
                // sync icons visible, which also resets recycled holders.
                if (data!!.event!!.is_sync == true) {
                    eventVH.syncButton.setVisibility(View.GONE)
                    eventVH.syncedButton.setVisibility(View.VISIBLE)
                } else {
                    eventVH.syncButton.setVisibility(View.VISIBLE)
                    eventVH.syncedButton.setVisibility(View.GONE)
                }
                val icRes = EventIcons.iconFor(data.event!!.event_type!!)
                eventVH.editButton.setImageResource(icRes)
                val eventDateTime = data.event?.start_time
                // start_time must be a date and a time separated by a space, e.g. "15-8-2024
                // 00:00". With no space the destructuring throws, because there is no second part.
                val (eventDate, eventTime) = eventDateTime!!.split(" ")
                val parts = eventDate.split("-")
                // The date part is day-month-year, so "15-8-2024" gives d = 15, m = 8, y = 2024.
                var d = parts[0].toInt()
                var m = parts[1].toInt()
                var y = parts[2].toInt()
                // lunar dates are shown as entered and converted for the weekday name
                if (data.event!!.time_type.equals("amlich")) {
                    // For lunar events, d, m and y are replaced by the first three slots of the
                    // returned array, so the weekday below is computed from the solar day. The
                    // lunar view shows the entered "15/8".
                    val lunarDate = CanChiNames.convertLunar2Solar(d, m, y, 0, 7.0)
                    eventVH.lunarDateView.setVisibility(View.VISIBLE)
                    eventVH.lunarDateView.setText("$d/$m")
                    d = lunarDate[0]
                    m = lunarDate[1]
                    y = lunarDate[2]
                } else {
                    eventVH.lunarDateView.setVisibility(View.GONE)
                }
                val weekdayName = getDayNameFromDate(d, m, y)
                // The parenthesised date is still the entered one, lunar or solar. A midnight time
                // is blanked, so "15-8-2024 00:00" ends as "weekday(15-8-2024) " with a trailing
                // space.
                val fullTime = "$weekdayName($eventDate) $eventTime"
                eventVH.descriptionView.setText(
                    fullTime.replace("00:00", "")
                )
                eventVH.labelView.text = data.name
                eventVH.labelView.typeface = LichVanNienApp.instance.sandBoldTypeface
                eventVH.solarDateView.typeface = LichVanNienApp.instance.sandBoldTypeface
                eventVH.lunarDateView.typeface = LichVanNienApp.instance.regularTypeface
                eventVH.descriptionView.typeface = LichVanNienApp.instance.regularTypeface
            }
        }
    }

    /**
     * Common base so the adapter can be typed on one holder class while the three subclasses carry
     * the views for each row kind.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class EventViewHolder(itemView: View) : ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById(R.id.txt_label)
        val descriptionView: TextView = itemView.findViewById(R.id.txt_des)
        val solarDateView: TextView = itemView.findViewById(R.id.tv_ngayduong)
        val lunarDateView: TextView = itemView.findViewById(R.id.tv_ngayam)
        val syncButton = itemView.findViewById<ImageView>(R.id.img_sync)
        val syncedButton: ImageView = itemView.findViewById<ImageView>(R.id.img_synced)
        val editButton: ImageView = itemView.findViewById<ImageView>(R.id.btn_edit)
        /**
         * Hides the holder's root itemView behind the child with id R.id.itemView. Click listeners
         * and openEventDetail reach that child through this property.
         */
        val itemView: View = itemView.findViewById<View>(R.id.itemView)
    }

    inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById(R.id.txt_label)
    }
    
    inner class MemoryViewHolder(itemView: View) : ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById(R.id.txt_label)
        val descriptionView: TextView =  itemView.findViewById(R.id.txt_des)
        val solarDateView: TextView =  itemView.findViewById(R.id.tv_ngayduong)
        val lunarDateView: TextView =  itemView.findViewById(R.id.tv_ngayam)
        val editButton: ImageView =  itemView.findViewById<ImageView>(R.id.btn_edit)
        val itemView: View =  itemView.findViewById<View>(R.id.itemView)
    }
    /**
     * Passes only the event id to EventActivity, starting it from the row view's context.
     */
    private fun openEventDetail(data: EventObject?, eventVH: EventViewHolder, view: View) {
        val bundle = Bundle().apply {
            putInt("id", data!!.id)
        }
        val intent = Intent(eventVH.itemView.context, EventActivity::class.java).apply {
            putExtras(bundle)
        }
        eventVH.itemView.context.startActivity(intent)
    }

    private fun openMemoryDetail(kyNiemVH: MemoryViewHolder, data: EventObject?, view: View) {
        // The row's context must be an Activity, or this cast throws ClassCastException.
        val activity = kyNiemVH.itemView.context as Activity
        // Navigation runs inside the callback given to showInterstitial, so KyniemActivity starts
        // only when that helper invokes it.
        showInterstitial(
            activity,
            PremiumManager.instance.getInterstitialAdId()
        ) {
            val bundle = Bundle().apply {
                // KyniemActivity receives both id and name, while EventActivity receives only id.
                putInt("id", data!!.id)
                putString("name", data!!.name)
            }
            val intent = Intent(
                kyNiemVH.itemView.context,
                KyniemActivity::class.java
            ).apply {
                putExtras(bundle)
            }
            kyNiemVH.itemView.context.startActivity(intent)
        }
    }

    /**
     * Triggered from syncedButton, the icon that is visible only for events whose is_sync is true.
     */
    private fun showSyncedToast(eventVH: EventViewHolder, view: View) {
        Toast.makeText(
            eventVH.syncedButton.context,
            "Sự kiện này đã được đồng bộ",
            1
        ).show()
    }

    /**
     * Triggered from syncButton, the icon that is visible when is_sync is false or null.
     */
    private fun showNotSyncedToast(eventVH: EventViewHolder, view: View) {
        Toast.makeText(
            eventVH.syncButton.context,
            "Sự kiện này chưa được đồng bộ",
            1
        ).show()
    }

    companion object {
        /**
         * Values returned by getItemViewType. They only need to differ from each other.
         */
        private val TYPE_HEADER = 1
        private val TYPE_MEMORY = 2
        private val TYPE_EVENT = 3
    }

}
