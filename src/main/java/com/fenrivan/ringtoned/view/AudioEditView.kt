package com.fenrivan.ringtoned.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * The cut screen's timeline, laid over the waveform picture: the whole width is the file's
 * duration. The selected range lies between two draggable handles, the rest is dimmed, and a line
 * marks the play position. Dragging a handle reports onScrollChanged; touching elsewhere seeks
 * (onScrollSeek).
 */
open class AudioEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * start and end are the range in ms, position the play or touched position in ms. current of
     * max is the progress of a handle drag: below max while the finger moves, equal once lifted.
     */
    class ScrollInfo(val start: Long, val end: Long, val position: Long, val current: Int, val max: Int)

    interface OnScrollListener {
        fun onScrollChanged(info: ScrollInfo)
        fun onScrollSeek(info: ScrollInfo)
    }

    private val density = resources.displayMetrics.density
    private val maskPaint = Paint().apply { color = Color.argb(120, 0, 0, 0) }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#03DAC5")
        strokeWidth = 2 * density
    }
    private val playPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        strokeWidth = 1.5f * density
    }
    private var duration = 0L
    private var start = 0L
    private var end = 0L
    private var playPosition = 0L
    private var listener: OnScrollListener? = null

    /** 0: no drag, 1: start handle, 2: end handle, 3: seeking. */
    private var dragging = 0

    fun setDuration(duration: Long) {
        this.duration = duration
        start = 0L
        end = duration
        invalidate()
    }

    fun setRange(start: Long, end: Long) {
        this.start = start
        this.end = end
        invalidate()
    }

    fun setPlayPosition(position: Int) {
        playPosition = position.toLong()
        invalidate()
    }

    fun setOnScrollListener(listener: OnScrollListener) {
        this.listener = listener
    }

    private fun xOf(time: Long): Float =
        if (duration <= 0) 0f else time.toFloat() / duration * width

    private fun timeOf(x: Float): Long =
        if (width == 0) 0L else (x / width * duration).toLong().coerceIn(0L, duration)

    override fun onDraw(canvas: Canvas) {
        if (duration <= 0) return
        val startX = xOf(start)
        val endX = xOf(end)
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, startX, h, maskPaint)
        canvas.drawRect(endX, 0f, width.toFloat(), h, maskPaint)
        val knob = 6 * density
        for (x in floatArrayOf(startX, endX)) {
            canvas.drawLine(x, 0f, x, h, handlePaint)
            canvas.drawCircle(x, knob, knob, handlePaint)
            canvas.drawCircle(x, h - knob, knob, handlePaint)
        }
        val playX = xOf(playPosition)
        canvas.drawLine(playX, 0f, playX, h, playPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (duration <= 0) return false
        val time = timeOf(event.x)
        // The range keeps at least a second, or the whole file when it is shorter.
        val minGap = minOf(1000L, duration)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val toStart = abs(event.x - xOf(start))
                val toEnd = abs(event.x - xOf(end))
                dragging = when {
                    minOf(toStart, toEnd) > 24 * density -> 3
                    toStart < toEnd -> 1
                    else -> 2
                }
                if (dragging == 3) seek(time)
            }
            MotionEvent.ACTION_MOVE -> when (dragging) {
                1 -> moveHandle(time.coerceAtMost(end - minGap).coerceAtLeast(0L), true, 0)
                2 -> moveHandle(time.coerceAtLeast(start + minGap).coerceAtMost(duration), false, 0)
                3 -> seek(time)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                when (dragging) {
                    1 -> moveHandle(start, true, 1)
                    2 -> moveHandle(end, false, 1)
                }
                dragging = 0
            }
        }
        return true
    }

    private fun moveHandle(time: Long, isStart: Boolean, current: Int) {
        if (isStart) start = time else end = time
        invalidate()
        listener?.onScrollChanged(ScrollInfo(start, end, playPosition, current, 1))
    }

    private fun seek(time: Long) {
        playPosition = time
        invalidate()
        listener?.onScrollSeek(ScrollInfo(start, end, time, 0, 1))
    }
}
