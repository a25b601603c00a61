/*
 * Gives a RecyclerView row a typed bound value, a cached view lookup and a click callback. The
 * item view is inflated from layoutRes into parent, the bound value is kept in the item view's
 * tag, and views looked up by id are cached in a SparseArray. On a click, the adapter position is
 * reduced modulo the count set with setItemCount before being passed to the listener together with
 * the bound value.
 */
package com.google.firebase

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(parent: ViewGroup, layoutRes: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    val context: Context = itemView.context

    /**
     * Stays -1 until a click or setPosition assigns it.
     */
    var itemPosition: Int = -1
        private set

    private val views = SparseArray<View>()

    init {
        itemView.setOnClickListener {
            itemPosition = adapterPosition
            clickListener?.let { listener ->
                if (itemPosition == -1) return@let
                // Maps a position past the item count back into range; for example, position 12
                // with an item count of 5 becomes 2.
                itemPosition %= itemCount
                listener.onItemClick(itemData, itemPosition)
            }
        }
    }

    private var clickListener: OnItemClickListener<T>? = null

    /**
     * Backed by itemView.tag, so any other code that writes the tag changes this value.
     */
    var itemData: T?
        get() {
            @Suppress("UNCHECKED_CAST")
            return itemView.tag as T?
        }
        set(t) {
            itemView.tag = t
        }

    private var itemCount = 0

    fun <T : View> findView(id: Int): T { // Caching views, avoiding expensive
        // findViews;
        var view: View? = views[id]
        // A null lookup result is cached as well, so a missing id is looked up again on the next
        // call.
        if (view == null) {
            view = itemView.findViewById<View>(id)
            views.put(id, view)
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    abstract fun bind(data: T, position: Int)

    fun setPosition(position: Int) {
        itemPosition = position
    }

    fun setClickListener(listener: OnItemClickListener<T>?) {
        clickListener = listener
    }

    fun setItemCount(count: Int) {
        itemCount = count
    }
}
