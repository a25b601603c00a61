package com.kevalpatel2106.rulerpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.firebase.ValuePickerListener
import com.kevalpatel2106.rulerpicker.model.LbSubObject
import java.util.Locale

/**
 * A Lỗ Ban ruler sliding under a fixed centre mark: drag it, or call i(value). Positions are
 * millimetres (tenths of a centimetre), 0 to 60000. The ruler repeats every [length] mm; each
 * repeat is divided into equal segments, the rows of [table] in order, and each segment into
 * equal sub-segments. A row is: name, "good" or "bad", then the sub-segment names.
 */
abstract class LoBanRulerValuePicker(
    context: Context,
    attrs: AttributeSet?,
    private val length: Int,
    private val table: Array<Array<String>>
) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val mmPx = 4 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 11 * density }
    private val shade = Paint()
    private var listener: ValuePickerListener? = null
    private var value = 0
    private var lastX = 0f

    fun setValuePickerListener(listener: ValuePickerListener) {
        this.listener = listener
    }

    /** Moves the reading to [value] mm and tells the listener. */
    fun i(value: Int) {
        this.value = value.coerceIn(0, MAX_VALUE)
        invalidate()
        val (tit, sub) = read(this.value)
        listener?.onValueChange(this.value, tit, sub)
    }

    /** Segment and sub-segment index at [pos] mm; a boundary belongs to the part starting there. */
    private fun indexAt(pos: Int): Pair<Int, Int> {
        val inRepeat = pos % length * table.size // in 1/table.size mm: a segment is [length] long
        val seg = inRepeat / length
        return seg to inRepeat % length * (table[seg].size - 2) / length
    }

    /** The segment (detail: its sub-segment names) and sub-segment (detail: where it lies in each repeat). */
    private fun read(pos: Int): Pair<LbSubObject, LbSubObject> {
        val (seg, part) = indexAt(pos)
        val row = table[seg]
        val partCm = length / (table.size * (row.size - 2) * 10.0)
        val from = (seg * (row.size - 2) + part) * partCm
        val range = String.format(Locale.ROOT, "%.2f - %.2f cm", from, from + partCm)
        return LbSubObject(row[0], row.drop(2).joinToString(", "), row[1]) to LbSubObject(row[2 + part], range, row[1])
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)
        val mid = width / 2f
        val band = height / 2f
        val half = (mid / mmPx).toInt() + 1
        val shown = maxOf(0, value - half)..minOf(MAX_VALUE, value + half)
        for (mm in shown) { // the segments' colours first, so that no later one covers a name
            shade.color = if (table[indexAt(mm).first][1] == "bad") BAD else GOOD
            canvas.drawRect(mid + (mm - value) * mmPx, 0f, mid + (mm - value + 1) * mmPx, band, shade)
        }
        for (mm in shown) {
            val x = mid + (mm - value) * mmPx
            val (seg, part) = indexAt(mm)
            val row = table[seg]
            paint.color = Color.WHITE
            val before = if (mm == 0) null else indexAt(mm - 1)
            if (before?.first != seg) canvas.drawText(row[0], x + density, paint.textSize, paint)
            if (before != (seg to part)) {
                canvas.drawLine(x, 0f, x, band, paint)
                canvas.drawText(row[2 + part], x + density, band - density * 3, paint)
            }
            paint.color = Color.BLACK
            val tick = if (mm % 10 == 0) 0.6f else if (mm % 5 == 0) 0.4f else 0.2f
            canvas.drawLine(x, band, x, band + band * tick, paint)
            if (mm % 10 == 0) canvas.drawText((mm / 10).toString(), x + density, height - density * 2, paint)
        }
        paint.color = Color.BLUE
        canvas.drawRect(mid - density, 0f, mid + density, height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // dragging left brings longer lengths under the mark
                val moved = ((lastX - event.x) / mmPx).toInt()
                if (moved != 0) {
                    lastX -= moved * mmPx
                    i(value + moved)
                }
            }
            MotionEvent.ACTION_UP -> {
                val (tit, sub) = read(value)
                listener?.onValueSelected(value, tit, sub)
            }
        }
        return true
    }

    private companion object {
        const val MAX_VALUE = 60000
        const val GOOD = 0xFFC62828.toInt()
        const val BAD = 0xFF212121.toInt()
    }
}
