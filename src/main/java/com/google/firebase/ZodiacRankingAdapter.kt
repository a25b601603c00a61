/*
 * Shows a list of strings as numbered rows: each bound row gets its 1-based position in bold
 * beside the string in regular type. getItemViewType returns VIEW_TYPE_ITEM for every position, so
 * onCreateViewHolder builds ItemViewHolders from item_xephangsao, and onBindViewHolder casts to
 * that type.
 */
package com.google.firebase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

class ZodiacRankingAdapter(
    private val items: List<String>?
) : RecyclerView.Adapter<ZodiacRankingAdapter.BaseViewHolder>() {

    open inner class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_HEADER = 2
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
       // items is non-null whenever this runs, since getItemCount reports 0 for a null list.
       val item = items?.get(position)
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                // The cast holds because VIEW_TYPE_ITEM, the only type getItemViewType returns,
                // always creates an ItemViewHolder.
                val viewHolder = holder as ItemViewHolder
                // A view holds one click listener, so setting it on every bind replaces the one
                // from the row the holder showed before.
                viewHolder.itemView.setOnClickListener { onItemClick(it) }
                viewHolder.labelText.text = item
                viewHolder.labelText.typeface = (LichVanNienApp.instance.regularTypeface)
                // Rows are numbered from 1, so position 0 shows 1.
                val stt = position + 1
                viewHolder.sttText.text = "$stt"
                viewHolder.sttText.typeface = (LichVanNienApp.instance.boldTypeface)

            }
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the returned holder's view
     * itself; the parent is still passed so the layout's params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = inflater.inflate(R.layout.item_xephangsao, parent, false)
            ItemViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_vankhan_header, parent, false)
            HeaderViewHolder(view)
        }
    }

    /**
     * Binding is asked only for positions 0 until this count, which keeps items[position] in
     * range.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    private fun onItemClick(view: View) {

    }
    /**
     * Looks up the row's views once, when the holder is built, so binding only sets their
     * contents. item_xephangsao must have txt_stt, txt_label and itemView, or building the holder
     * fails with NullPointerException.
     */
    inner class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val sttText: TextView = itemView.findViewById(R.id.txt_stt)
        val labelText: TextView = itemView.findViewById(R.id.txt_label)
        /**
         * Shadows ViewHolder.itemView with the R.id.itemView child, so the click listener sits on
         * that child.
         */
        val itemView: View = itemView.findViewById(R.id.itemView)
    }

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val labelText: TextView = itemView.findViewById(R.id.txt_label)
    }
}
