/*
 * Shows a list of NgayAmDuong days as RecyclerView rows for one month and year, both fixed at
 * construction. onCreateViewHolder inflates a row layout for each view type. onBindViewHolder
 * fills the solar date, lunar date, description and title from dash-separated date strings and
 * sets their typefaces. Tapping a row shows an interstitial, and its callback then opens
 * LichvansuActivity2 with that day, month and year.
 */
package com.google.firebase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.NgayAmDuong
import com.privetro.lichvannien.view.ui.ungdung.lichvansu.LichvansuActivity2

class DayListAdapter(
    private val days: List<NgayAmDuong>?,
    private val month: Int?,
    private val year: Int?
) : RecyclerView.Adapter<DayListAdapter.BaseViewHolder>() {
    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_HEADER = 2
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so binding only happens when days is non-null,
        // and position indexes it directly.
        val day: NgayAmDuong? = days?.get(position)

        // getItemViewType returns TYPE_ITEM for every position, so this branch binds every row.
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                val itemHolder = holder as ItemViewHolder
                itemHolder.container.setOnClickListener(View.OnClickListener {
                    val mInterstitialAd = PremiumManager.instance.getInterstitialAdId()
                    // Navigation runs inside the callback given to showInterstitial. The holder's
                    // context is cast to Activity, so the list must be shown in an Activity
                    // context or the cast throws.
                    showInterstitial(holder.container.context as Activity,mInterstitialAd){
                        val bundle = Bundle()
                        // The first dash field of txt_duonglich becomes the day number, so text
                        // such as "5-x-y" gives ngay 5. A non-numeric first field throws
                        // NumberFormatException.
                        bundle.putInt("ngay", day!!.txt_duonglich!!.split("-")[0].toInt())
                        bundle.putInt("thang", this.month!!)
                        bundle.putInt("nam", this.year!!)
                        val myIntent = Intent(holder.container.context, LichvansuActivity2::class.java)
                        myIntent.putExtras(bundle)
                        holder.container.context.startActivity(myIntent)
                    }
                })
                itemHolder.solarDate.text = day!!.txt_duonglich!!.split("-")[0]
                // Shows the first two dash fields, so "a-b-c" displays "a-b". Lunar text without a
                // dash throws IndexOutOfBoundsException.
                itemHolder.lunarDate.text = day.txt_amlich!!.split("-")[0] + "-" +  day.txt_amlich!!.split("-")[1]
                // Builds "weekday(day-month-year) - type" from the solar day field and the
                // adapter's month and year. A null month or year prints as "null".
                itemHolder.desc.text = day.txt_thu.toString() + "(" + day.txt_duonglich!!.split("-")[0] + "-" + month + "-" + year + ") - " + day.loai
                itemHolder.title.text = day.txt_title

                // The title and solar day use the bold typeface and the lunar date and description
                // use the regular one, all taken from the app singleton.
                itemHolder.title.typeface = LichVanNienApp.instance.sandBoldTypeface
                itemHolder.solarDate.typeface = LichVanNienApp.instance.sandBoldTypeface
                itemHolder.lunarDate.typeface = LichVanNienApp.instance.regularTypeface
                itemHolder.desc.typeface = LichVanNienApp.instance.regularTypeface
            }
        }


    }

    /**
     * Any view type other than TYPE_ITEM falls back to the header layout and HeaderViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        return if (viewType == TYPE_ITEM) {
            val contactView = inflater.inflate(R.layout.item_ngaytot, parent, false)
            ItemViewHolder(contactView)
        } else {
            val contactView = inflater.inflate(R.layout.item_vankhan_header, parent, false)
            HeaderViewHolder(contactView)
        }
    }

    override fun getItemCount(): Int = days?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    /**
     * Common holder type, so onCreateViewHolder can return either row kind; onBindViewHolder casts
     * it back to ItemViewHolder.
     */
    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Looks up each row's views once, when the holder is created. container is the view that
     * receives the click listener.
     */
    inner class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.txt_label)
        val desc: TextView = itemView.findViewById(R.id.txt_des)
        val container: View = itemView.findViewById(R.id.itemView)
        val solarDate: TextView = itemView.findViewById(R.id.tv_ngayduong)
        val lunarDate: TextView = itemView.findViewById(R.id.tv_ngayam)
    }

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.txt_label)
    }
}
