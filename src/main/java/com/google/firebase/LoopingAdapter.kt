/*
 * Makes a RecyclerView list look endless by reporting Int.MAX_VALUE items once there are two or
 * more, and mapping each adapter position back to a real index with modulo. Subclasses create the
 * view holders. This class gives each holder the click listener and the real count when it is
 * created, then the index, count and data on every bind.
 */
package com.google.firebase

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.OnItemClickListener

public abstract class LoopingAdapter<T, VH : BaseViewHolder<T>>(
    private var items: List<T>,
    private var holderCallback: OnItemClickListener<T>?
) :
    RecyclerView.Adapter<VH>() {

    public fun getItems(): List<T> {
        return items
    }

    public abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH
    public val realCount: Int
        public get() = items.size

    public override fun onBindViewHolder(
        holder: VH, i: Int
    ) {
        if (realCount == 0) {
            return
        }
        // With 10 items, adapter position 25 binds item 5.
        val i1 = i % realCount
        holder.setPosition(i1)
        holder.setItemCount(realCount)
        holder.itemData = items[i1]
        holder.bind(items[i1], i1)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = createItemViewHolder(parent, viewType)
        holder.setItemCount(realCount)
        holder.setClickListener(holderCallback)
        return holder
    }

    override fun getItemCount(): Int {
        return if (items.size == 0) {
            0
        } else if (items.size == 1) {
            1
        } else {
            Int.MAX_VALUE
        }
    }

    companion object
}
