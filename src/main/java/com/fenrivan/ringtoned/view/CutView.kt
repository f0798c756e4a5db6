/*
 * Fits the video frame into the view and keeps the crop rectangle inside it, both held in view
 * coordinates. setVideoSize and onSizeChanged both call layoutFrame to place the frame.
 * setVideoSize then resets crop to the whole frame, while a new view size scales the existing crop
 * along with the frame. On ACTION_DOWN, onTouchEvent picks a corner or the inside, and each later
 * move calls resize or move, which clamp against frame and crop. cropRect maps crop back to video
 * pixels through the frame's scale.
 */
package com.fenrivan.ringtoned.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A crop rectangle laid over the video. The video frame is fitted into the view (centred, aspect
 * kept); the rectangle stays inside that frame. Dragging a corner resizes it, dragging inside moves
 * it. [cropRect] gives it in video pixels.
 */
class CutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val maskPaint = Paint().apply { color = Color.argb(140, 0, 0, 0) }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 3 * density
    }
    /**
     * Zero until setVideoSize is called; while either is zero, layoutFrame leaves frame empty,
     * which turns off drawing and touch.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /** The video frame and the crop, both in view coordinates. */
    private val frame = RectF()
    private val crop = RectF()

    /** The corner being dragged (0..3: left-top, right-top, left-bottom, right-bottom), 4 moving, -1 none. */
    private var dragging = -1
    /**
     * The previous event's position, stored at the end of every onTouchEvent call so that
     * ACTION_MOVE gets the distance since the last event.
     */
    private var lastX = 0f
    private var lastY = 0f

    /** Sets the displayed video size (rotation applied) and resets the crop to the whole frame. */
    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        layoutFrame()
        crop.set(frame)
        invalidate()
    }

    /** The crop in video pixels, with even sizes as encoders want them. */
    fun cropRect(): Rect {
        // Before layout, or without a video size, the whole video is returned.
        if (frame.width() <= 0f || frame.height() <= 0f) return Rect(0, 0, videoWidth, videoHeight)
        // One scale serves both axes because the frame keeps the video's aspect; e.g. a 1920-wide
        // video in a 960 px frame gives 2.
        val scale = videoWidth / frame.width()
        val left = ((crop.left - frame.left) * scale).toInt().coerceIn(0, videoWidth)
        val top = ((crop.top - frame.top) * scale).toInt().coerceIn(0, videoHeight)
        // Integer division then doubling rounds down to an even size, e.g. 721 becomes 720; the
        // cap keeps the rect inside the video.
        val w = ((crop.width() * scale).toInt() / 2 * 2).coerceAtMost(videoWidth - left)
        val h = ((crop.height() * scale).toInt() / 2 * 2).coerceAtMost(videoHeight - top)
        return Rect(left, top, left + w, top + h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keep the crop's place in the video when the view is laid out again.
        val old = RectF(frame)
        layoutFrame()
        if (old.width() > 0f && old.height() > 0f) {
            // Example: if the frame grows from 400 to 800 px wide, sx is 2, so an edge 50 px right
            // of the old frame's left lands 100 px right of the new one.
            val sx = frame.width() / old.width()
            val sy = frame.height() / old.height()
            crop.set(
                frame.left + (crop.left - old.left) * sx, frame.top + (crop.top - old.top) * sy,
                frame.left + (crop.right - old.left) * sx, frame.top + (crop.bottom - old.top) * sy
            )
        } else {
            // On the first layout with a size, or while the old frame was empty, the crop covers
            // the whole frame.
            crop.set(frame)
        }
    }

    private fun layoutFrame() {
        if (videoWidth <= 0 || videoHeight <= 0 || width == 0 || height == 0) {
            frame.setEmpty()
            return
        }
        // The smaller ratio makes both sides fit; e.g. a 320x240 video in a 640x640 view gives 2,
        // a 640x480 frame with 80 px above and below.
        val scale = minOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        val w = videoWidth * scale
        val h = videoHeight * scale
        frame.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        if (frame.isEmpty) return
        // Full-width bands above and below the crop, then side bands only between crop.top and
        // crop.bottom, so the dimmed parts never overlap.
        canvas.drawRect(frame.left, frame.top, frame.right, crop.top, maskPaint)
        canvas.drawRect(frame.left, crop.bottom, frame.right, frame.bottom, maskPaint)
        canvas.drawRect(frame.left, crop.top, crop.left, crop.bottom, maskPaint)
        canvas.drawRect(crop.right, crop.top, frame.right, crop.bottom, maskPaint)
        canvas.drawRect(crop, linePaint)
        // Lines at one and two thirds of the crop in each direction.
        for (i in 1..2) {
            val x = crop.left + crop.width() * i / 3
            val y = crop.top + crop.height() * i / 3
            canvas.drawLine(x, crop.top, x, crop.bottom, linePaint)
            canvas.drawLine(crop.left, y, crop.right, y, linePaint)
        }
        val len = 16 * density
        for (x in floatArrayOf(crop.left, crop.right)) {
            for (y in floatArrayOf(crop.top, crop.bottom)) {
                // The corner arms point inward along each edge.
                val dx = if (x == crop.left) len else -len
                val dy = if (y == crop.top) len else -len
                canvas.drawLine(x, y, x + dx, y, cornerPaint)
                canvas.drawLine(x, y, x, y + dy, cornerPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (frame.isEmpty) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val reach = 24 * density
                val corners = arrayOf(
                    floatArrayOf(crop.left, crop.top), floatArrayOf(crop.right, crop.top),
                    floatArrayOf(crop.left, crop.bottom), floatArrayOf(crop.right, crop.bottom)
                )
                // The index order matches resize: an even index is a left corner and an index
                // below 2 is a top corner. On a small crop, corners can be in reach together; then
                // the first one listed wins.
                dragging = corners.indexOfFirst { abs(it[0] - event.x) < reach && abs(it[1] - event.y) < reach }
                if (dragging < 0 && crop.contains(event.x, event.y)) dragging = 4
                // Returning false on ACTION_DOWN leaves the gesture to other views, so the rest of
                // it does not reach this view.
                if (dragging < 0) return false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                // A resize follows the finger's absolute position, while a move uses the delta
                // from the last event.
                if (dragging == 4) move(dx, dy) else resize(dragging, event.x, event.y)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = -1
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    private fun move(dx: Float, dy: Float) {
        // Clamping the delta to the room left on each side stops the crop at the frame edges
        // without changing its size.
        val mx = dx.coerceIn(frame.left - crop.left, frame.right - crop.right)
        val my = dy.coerceIn(frame.top - crop.top, frame.bottom - crop.bottom)
        crop.offset(mx, my)
    }

    private fun resize(corner: Int, x: Float, y: Float) {
        // The crop keeps at least a fifth of the frame on each side.
        val minW = frame.width() / 5
        val minH = frame.height() / 5
        // Each edge is held between the frame and the opposite edge minus the minimum, so the crop
        // cannot flip over; e.g. a 600 px wide frame gives minW 120.
        if (corner % 2 == 0) crop.left = x.coerceIn(frame.left, crop.right - minW)
        else crop.right = x.coerceIn(crop.left + minW, frame.right)
        if (corner < 2) crop.top = y.coerceIn(frame.top, crop.bottom - minH)
        else crop.bottom = y.coerceIn(crop.top + minH, frame.bottom)
    }
}
