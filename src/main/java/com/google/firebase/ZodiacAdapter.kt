/*
 * Feeds a RecyclerView from a nullable list in which each entry is either a header or a clickable
 * item. getItemViewType decides by the entry's id. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder to that type and sets the label text and typeface.
 * Clicking an item shows an interstitial ad and, in its callback, navigates to the next screen
 * with the entry's id in a bundle. A null list shows no rows.
 */
package com.google.firebase

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.CunghoangdaovatinhyeuModel

class ZodiacAdapter(private val items: List<CunghoangdaovatinhyeuModel>?) :
    RecyclerView.Adapter<ZodiacAdapter.BaseViewHolder>() {

    /**
     * onCreateViewHolder treats any view type other than TYPE_ITEM as a header.
     */
    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_HEADER = 2
    }

    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.txt_label)
        val container: View = itemView.findViewById(R.id.itemView)
    }

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.txt_label)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A safe call, because items may be null; getItemCount returns 0 in that case.
        val item = items?.get(position)
        val itemViewType = getItemViewType(position)

        if (itemViewType == TYPE_ITEM) {
            // The cast holds because getItemViewType and onCreateViewHolder map this position to
            // the same type.
            val viewHolder = holder as ItemViewHolder
            viewHolder.container.setOnClickListener { view ->
                onItemClick(
                    movie = item, holder = viewHolder, view = view
                )
            }
            viewHolder.label.text = item?.title
            // Items get the regular typeface and headers the bold one, set on every bind because
            // holders are reused.
            viewHolder.label.typeface = LichVanNienApp.instance.regularTypeface
        } else {
            val viewHolder = holder as HeaderViewHolder
            viewHolder.label.text = item?.ten_loai
            viewHolder.label.typeface = LichVanNienApp.instance.boldTypeface
        }
    }

    private fun onItemClick(
        movie: CunghoangdaovatinhyeuModel?,
        holder: ItemViewHolder,
        view: View
    ) {
        // The interstitial is shown first; navigation runs only in its callback, and the premium
        // manager's interstitial ad id is passed in.
        showInterstitial(holder.container.context as Activity, PremiumManager.instance.getInterstitialAdId()) {
            // The navigation controller is looked up on the hosting Activity, so that Activity
            // must contain nav_host_fragment.
            val bundle = Bundle()
            bundle.putInt("id", movie?.id ?: 0)
            (holder.container.context as Activity).findNavController(
                R.id.nav_host_fragment
            ).navigate(
                R.id.action_FirstFragment_to_SecondFragment, bundle
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM -> {
                val view = inflater.inflate(R.layout.item_cunghoangdaovatinhyeu, parent, false)
                ItemViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_vankhan_header, parent, false)
                HeaderViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        val items = this.items ?: return 0
        return items.size
    }

    /**
     * Example: id 5 gives TYPE_ITEM, while id 0 or a null entry gives TYPE_HEADER.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items?.get(position)

        // Entries without an item or with id 0 are section headers.
        if (item?.id != null && item?.id != 0) {
            return TYPE_ITEM
        }
        return TYPE_HEADER
    }
}
