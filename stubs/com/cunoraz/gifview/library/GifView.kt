// Stand-in for the GifView library (served by no registry here): a view that plays the GIF named
// by its `gif` attribute with the platform's Movie decoder; play() starts it, pause() holds the
// frame it shows.
package com.cunoraz.gifview.library

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.privetro.lichvannien.R

/**
 * Draws the frame at (uptime − startTime) mod duration; play() moves startTime back by pausedAt so
 * playback resumes where pause() stopped, onDraw asks for another frame only while playing, and a
 * missing or zero duration shows frame 0.
 */
@Suppress("DEPRECATION")
class GifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var movie: Movie? = null
    private var startTime = 0L
    private var pausedAt = 0
    private var playing = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GifView)
        val res = a.getResourceId(R.styleable.GifView_gif, 0)
        a.recycle()
        if (res != 0) movie = Movie.decodeStream(resources.openRawResource(res))
    }

    fun play() {
        if (playing) return
        playing = true
        startTime = SystemClock.uptimeMillis() - pausedAt
        invalidate()
    }

    fun pause() {
        if (!playing) return
        playing = false
        pausedAt = frameTime()
    }

    private fun frameTime(): Int {
        val duration = movie?.duration()?.takeIf { it > 0 } ?: return 0
        return ((SystemClock.uptimeMillis() - startTime) % duration).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val m = movie
        if (m == null) super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        else setMeasuredDimension(resolveSize(m.width(), widthMeasureSpec), resolveSize(m.height(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val m = movie ?: return
        m.setTime(if (playing) frameTime() else pausedAt)
        m.draw(canvas, 0f, 0f)
        if (playing) postInvalidateOnAnimation()
    }
}
