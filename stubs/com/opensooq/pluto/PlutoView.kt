// Stand-in for the Pluto slider library (served by no registry here): a carousel of one full-width
// slide at a time over the app's looping adapter (LoopingAdapter, the tree's copy of the library's
// adapter base). It snaps to whole slides, moves on by itself every `duration` ms while the bound
// lifecycle is resumed, and tells its OnSlideChangeListener each slide it settles on.
package com.opensooq.pluto

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.LoopingAdapter
import com.opensooq.pluto.listeners.OnSlideChangeListener

class PlutoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val recyclerView = RecyclerView(context)
    private var adapter: LoopingAdapter<*, *>? = null
    private var duration = DEFAULT_DURATION
    private var lifecycle: Lifecycle? = null
    private var onSlideChangeListener: OnSlideChangeListener? = null
    private var currentPosition = 0

    private val cycle = Runnable { moveNextPosition() }
    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> startAutoCycle()
                Lifecycle.Event.ON_PAUSE -> stopAutoCycle()
                Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
                else -> {}
            }
        }
    }

    init {
        recyclerView.layoutManager = layoutManager
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                val settled = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE && settled != RecyclerView.NO_POSITION) {
                    onSettled(settled)
                }
            }
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the adapter's slides from its first item, mid-way in a looping list so both ways slide. */
    fun create(adapter: LoopingAdapter<*, *>, duration: Long = DEFAULT_DURATION, lifecycle: Lifecycle? = null) {
        stopAutoCycle()
        this.adapter = adapter
        this.duration = duration
        recyclerView.adapter = adapter
        val count = adapter.realCount
        val middle = adapter.itemCount / 2
        onSettled(if (count > 1) middle - middle % count else 0)
        layoutManager.scrollToPosition(currentPosition)
        this.lifecycle?.removeObserver(lifecycleObserver)
        this.lifecycle = lifecycle
        // Adding the observer replays the events up to the lifecycle's state, so a resumed one starts
        // the cycle at once.
        if (lifecycle != null) lifecycle.addObserver(lifecycleObserver) else startAutoCycle()
    }

    fun setOnSlideChangeListener(listener: OnSlideChangeListener?) {
        onSlideChangeListener = listener
    }

    /** Moves to the slide of item `position` (0 until realCount) nearest the one shown. */
    fun setCurrentPosition(position: Int, smooth: Boolean) {
        val count = adapter?.realCount ?: return
        if (count == 0 || position !in 0 until count) return
        val target = currentPosition - currentPosition % count + position
        if (smooth) {
            recyclerView.smoothScrollToPosition(target)
        } else {
            layoutManager.scrollToPosition(target)
            onSettled(target)
        }
    }

    private fun moveNextPosition() {
        recyclerView.smoothScrollToPosition(currentPosition + 1)
        startAutoCycle()
    }

    private fun startAutoCycle() {
        removeCallbacks(cycle)
        if (duration > 0 && (adapter?.itemCount ?: 0) > 1) postDelayed(cycle, duration)
    }

    private fun stopAutoCycle() {
        removeCallbacks(cycle)
    }

    override fun onDetachedFromWindow() {
        stopAutoCycle()
        super.onDetachedFromWindow()
    }

    private fun onSettled(adapterPosition: Int) {
        currentPosition = adapterPosition
        val adapter = adapter ?: return
        if (adapter.realCount > 0) {
            onSlideChangeListener?.onSlideChange(adapter, adapterPosition % adapter.realCount)
        }
    }

    companion object {
        const val DEFAULT_DURATION = 4000L
    }
}
