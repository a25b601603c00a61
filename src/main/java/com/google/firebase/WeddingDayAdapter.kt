/*
 * Shows a month's days as RecyclerView rows, each with its solar day number, a lunar day-month, a
 * weekday label and a title, all cut from the day's dash-separated date strings.
 * onCreateViewHolder and onBindViewHolder both branch on getItemViewType, which gives the item
 * type at every position, so each row is a GoodDayViewHolder. Tapping a row runs the interstitial
 * step, then starts LichvansuActivity2 with the day, month and year.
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

/**
 * month and year go into every row's text and into the tap's extras; a null month or year makes a
 * tap throw at the !! checks.
 */
class WeddingDayAdapter(
    private val days: List<NgayAmDuong>?,
    private val month: Int?,
    private val year: Int?
) : RecyclerView.Adapter<WeddingDayAdapter.BaseViewHolder>() {

    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_HEADER = 2
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
       // Rows are bound only below getItemCount, which is 0 when days is null, so days is non-null
       // here.
       val item = days?.get(position)
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                // The cast holds because onCreateViewHolder builds a GoodDayViewHolder for the
                // item type.
                val viewHolder = holder as GoodDayViewHolder
                // Through GoodDayViewHolder, this itemView is the child with id itemView, so taps
                // land on it; holder.itemView below is the row's root, used for its context.
                viewHolder.itemView.setOnClickListener {
                    // Opens the day's detail screen once the interstitial step completes
                    showInterstitial(holder.itemView.context as Activity, PremiumManager.instance.getInterstitialAdId()) {
                        val bundle = Bundle()
                        // The day number is the part of txt_duonglich before the first dash, e.g.
                        // 15 from "15-...".
                        bundle.putInt("ngay", item!!.txt_duonglich!!.split("-")[0].toInt());
                        bundle.putInt("thang", month!!);
                        bundle.putInt("nam", year!!);
                        val intent = Intent(holder.itemView.context , LichvansuActivity2::class.java);
                        intent.putExtras(bundle);
                        holder.itemView.context.startActivity(intent);
                    }
                }
                val day = item!!.txt_amlich!!.split("-")[0]
                // A txt_amlich of "3-5-..." shows as "3-5": its first two dash parts.
                val newLunaDate = "$day-" + item.txt_amlich!!.split("-")[1]
                viewHolder.solarDayText.text = item.txt_duonglich!!.split("-")[0]
                viewHolder.lunarDayText.text = newLunaDate
                viewHolder.descText.text = "${item.txt_thu}(${item.txt_duonglich!!.split("-")[0]}-$month-$year)"
                viewHolder.labelText.text = item.txt_title
                viewHolder.labelText.typeface = (LichVanNienApp.instance.sandBoldTypeface)
                viewHolder.solarDayText.typeface = (LichVanNienApp.instance.sandBoldTypeface)
                viewHolder.lunarDayText.typeface = (LichVanNienApp.instance.regularTypeface)
                viewHolder.descText.typeface = (LichVanNienApp.instance.regularTypeface)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = inflater.inflate(R.layout.item_ngaytot, parent, false)
            GoodDayViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_vankhan_header, parent, false)
            HeaderViewHolder(view)
        }
    }

    override fun getItemCount(): Int = days?.size ?: 0

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val labelText: TextView = itemView.findViewById(R.id.txt_label)
    }

    inner class GoodDayViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val solarDayText: TextView = itemView.findViewById(R.id.tv_ngayduong)
        val lunarDayText: TextView = itemView.findViewById(R.id.tv_ngayam)
        val labelText: TextView = itemView.findViewById(R.id.txt_label)
        val descText: TextView = itemView.findViewById(R.id.txt_des)
        /**
         * Hides ViewHolder.itemView for code typed as GoodDayViewHolder; in these initializers
         * itemView is still the constructor's root view.
         */
        val itemView: View = itemView.findViewById(R.id.itemView)
    }
}
