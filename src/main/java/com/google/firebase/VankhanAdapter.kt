/*
 * Shows a flat list of VankhanModel entries in a RecyclerView as two row kinds. Entries with a
 * nonzero id become clickable item rows labelled with tieude. Null entries or entries with id 0
 * become header rows labelled with ten_loai. getItemViewType picks the kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder back to that kind, so all
 * three must agree on the same constants. Clicking an item turns its model into JSON and navigates
 * to the second fragment.
 */
package com.google.firebase

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.VankhanModel

class VankhanAdapter(private val items: List<VankhanModel>?) :
    RecyclerView.Adapter<VankhanAdapter.VankhanViewHolder>() {

    /**
     * Navigation runs only inside the callback passed to showInterstitial. The model travels as a
     * Gson JSON string under the key data. The row's context must be an Activity, or the casts
     * throw ClassCastException.
     */
    private fun onItemClicked(holder: ItemViewHolder, model: VankhanModel?, view: View) {
        val context = holder.getItemView().context
        showInterstitial(
            context as Activity,
            PremiumManager.instance.getInterstitialAdId()
        ) {
            val bundle = Bundle()
            bundle.putString("data", Gson().toJson(model))
            (holder.getItemView().context as Activity).findNavController(
                R.id.nav_host_fragment
            ).navigate(
                R.id.action_FirstFragment_to_SecondFragment, bundle
            )
        }
    }

    override fun onBindViewHolder(holder: VankhanViewHolder, position: Int) {
        // A null list reports zero items, so binding only happens when items is non-null.
        val model = items?.get(position)

        // The cast below holds only because onCreateViewHolder built an ItemViewHolder for this
        // same view type.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            val itemHolder = holder as ItemViewHolder
            // The listener is reset on every bind, so a recycled row opens the model at its
            // current position.
            itemHolder.getItemView().setOnClickListener { view ->
                onItemClicked(
                    itemHolder,
                    model,
                    view
                )
            }

            itemHolder.getLabel().text = model?.tieude
            itemHolder.getLabel().typeface = LichVanNienApp.instance.regularTypeface
        } else {
            val headerHolder = holder as HeaderViewHolder
            headerHolder.getLabel().text = model?.ten_loai
            headerHolder.getLabel().typeface = LichVanNienApp.instance.boldTypeface
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VankhanViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: VankhanViewHolder

        if (viewType == VIEW_TYPE_ITEM) {
            val itemView = inflater.inflate(R.layout.item_vankhan, parent, false)
            viewHolder = ItemViewHolder(itemView)
        } else {
            val headerView = inflater.inflate(R.layout.item_vankhan_header, parent, false)
            viewHolder = HeaderViewHolder(headerView)
        }

        return viewHolder
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Example: id 5 gives an item row, while id 0 or a null entry gives a header row.
     */
    override fun getItemViewType(position: Int): Int {
        val vankhanModel = items?.get(position)
        return if (vankhanModel != null && vankhanModel.id != 0) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_HEADER
        }
    }

    inner open class VankhanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ItemViewHolder(itemView: View) : VankhanViewHolder(itemView) {
        private val label: TextView
        private val container: View

        init {
            label = itemView.findViewById<TextView>(R.id.txt_label)
            // Clicks are attached to this R.id.itemView child rather than the root view, so taps
            // outside it trigger nothing.
            container = itemView.findViewById(R.id.itemView)
        }

        fun getLabel(): TextView {
            return label
        }

        fun getItemView(): View {
            return container
        }
    }

    inner class HeaderViewHolder(itemView: View) : VankhanViewHolder(itemView) {
        private val label: TextView

        init {
            label = itemView.findViewById<TextView>(R.id.txt_label)
        }

        fun getLabel(): TextView {
            return label
        }
    }

    companion object {
		private const val VIEW_TYPE_ITEM = 1
		private const val VIEW_TYPE_HEADER = 2
    }
}
