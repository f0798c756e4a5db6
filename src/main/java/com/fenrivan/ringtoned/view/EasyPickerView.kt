/*
 * Draws, measures and scrolls the wheel from a single offset in pixels, with items spaced
 * itemHeight apart. onDraw scales and fades each nearby item by its distance from that offset, and
 * curIndex rounds it to an item. A drag changes the offset directly. On release, the Scroller gets
 * a target rounded to a whole item, and computeScroll copies its position back each frame until it
 * stops. In recycle mode the offset is unbounded and indices wrap with floorMod; otherwise clamp
 * keeps the offset between the first and the last item.
 */
package com.fenrivan.ringtoned.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.Scroller
import com.fenrivan.ringtoned.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A vertical wheel of texts. The item in the middle is the current one, drawn largest and opaque;
 * the others shrink and fade with their distance. Dragging or flinging always comes to rest on an
 * item. In recycle mode the list wraps around.
 */
class EasyPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The size at the edge of reach; the middle item is drawn at textSize * textMaxScale.
     */
    private val textSize: Float
    private val textMaxScale: Float
    private val textMinAlpha: Float
    private val maxShowNum: Int
    private var recycleMode: Boolean
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    /**
     * Fixed in init from the largest text size, so the middle item fits its row.
     */
    private val itemHeight: Int
    private val dataList = ArrayList<String>()
    private val scroller = Scroller(context)
    private var velocityTracker: VelocityTracker? = null
    private var lastY = 0f

    /** Scroll offset in pixels: item i is in the middle at i * itemHeight. */
    private var offsetY = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.EasyPickerView, defStyleAttr, 0)
        textSize = a.getDimension(R.styleable.EasyPickerView_epvTextSize, sp(16f))
        paint.color = a.getColor(R.styleable.EasyPickerView_epvTextColor, Color.BLACK)
        val textPadding = a.getDimension(R.styleable.EasyPickerView_epvTextPadding, sp(12f))
        textMaxScale = a.getFloat(R.styleable.EasyPickerView_epvTextMaxScale, 1.4f)
        textMinAlpha = a.getFloat(R.styleable.EasyPickerView_epvTextMinAlpha, 0.4f)
        recycleMode = a.getBoolean(R.styleable.EasyPickerView_epvRecycleMode, true)
        // At least one row, so the measured height and the fade distance stay positive.
        maxShowNum = a.getInt(R.styleable.EasyPickerView_epvMaxShowNum, 3).coerceAtLeast(1)
        a.recycle()
        // The paint is set to the largest size before fontMetrics is read, so itemHeight fits the
        // enlarged middle text.
        paint.textSize = textSize * textMaxScale
        itemHeight = (paint.fontMetrics.descent - paint.fontMetrics.ascent + textPadding).roundToInt()
    }

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    /** The index of the item in the middle (after a scroll has come to rest). */
    var curIndex: Int
        get() = if (dataList.isEmpty()) 0 else Math.floorMod((offsetY.toFloat() / itemHeight).roundToInt(), dataList.size)
        set(value) {
            // A running fling is stopped first; otherwise computeScroll would overwrite the new
            // offset on the next frame.
            scroller.forceFinished(true)
            // An out-of-range index is clamped, not wrapped, even in recycle mode.
            offsetY = if (dataList.isEmpty()) 0 else value.coerceIn(0, dataList.size - 1) * itemHeight
            invalidate()
        }

    fun setDataList(list: ArrayList<String>) {
        dataList.clear()
        dataList.addAll(list)
        curIndex = 0
        requestLayout()
    }

    fun setRecycleMode(recycle: Boolean) {
        recycleMode = recycle
        // Reassigning puts a wrapped offset back inside the list, so that after recycle mode is
        // switched off, offsetY lies within clamp's range.
        curIndex = curIndex
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // onDraw leaves the paint at the last drawn item's size, so the size is reset to the
        // largest before measuring.
        paint.textSize = textSize * textMaxScale
        val textWidth = (dataList.maxOfOrNull { paint.measureText(it) } ?: 0f).roundToInt()
        setMeasuredDimension(
            resolveSize(textWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(itemHeight * maxShowNum + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (dataList.isEmpty()) return
        val centerY = height / 2f
        val centerX = width / 2f
        // Size and alpha change linearly up to this distance; e.g. maxShowNum 3 gives two rows, so
        // the direct neighbours sit at fraction 0.5.
        val reach = itemHeight * (maxShowNum / 2 + 1f)
        val first = Math.floorDiv(offsetY, itemHeight)
        // The loop covers a few extra items on each side so that partly visible ones are drawn;
        // those beyond reach are skipped below.
        for (i in first - maxShowNum / 2 - 1..first + maxShowNum / 2 + 2) {
            if (!recycleMode && (i < 0 || i >= dataList.size)) continue
            val dy = i * itemHeight - offsetY
            if (abs(dy) >= reach) continue
            val fraction = abs(dy) / reach
            paint.textSize = textSize * (textMaxScale - (textMaxScale - 1f) * fraction)
            paint.alpha = (255 * (1f - (1f - textMinAlpha) * fraction)).toInt()
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down and centres the text on its row.
            val baseline = centerY + dy - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
            canvas.drawText(dataList[Math.floorMod(i, dataList.size)], centerX, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dataList.isEmpty()) return false
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker!!.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                offsetY = clamp(offsetY + (lastY - event.y).roundToInt())
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker!!.computeCurrentVelocity(1000)
                val velocity = velocityTracker!!.yVelocity.toInt()
                velocityTracker!!.recycle()
                velocityTracker = null
                // In recycle mode, the fling is bounded only by half the Int range, leaving room
                // before the offset overflows.
                val min = if (recycleMode) Int.MIN_VALUE / 2 else 0
                val max = if (recycleMode) Int.MAX_VALUE / 2 else (dataList.size - 1) * itemHeight
                // Rest on the item nearest to where the fling (or the drag) ends.
                if (abs(velocity) > 300) {
                    // The velocity is negated because an upward swipe has a negative y velocity
                    // but must increase offsetY, as in ACTION_MOVE.
                    scroller.fling(0, offsetY, 0, -velocity, 0, 0, min, max)
                    // The fling's end is moved to the nearest whole item, so it comes to rest on
                    // an item.
                    scroller.finalY = clamp((scroller.finalY.toFloat() / itemHeight).roundToInt() * itemHeight)
                } else {
                    // On a slow release, the wheel snaps to the nearest item in 200 ms.
                    val target = clamp((offsetY.toFloat() / itemHeight).roundToInt() * itemHeight)
                    scroller.startScroll(0, offsetY, 0, target - offsetY, 200)
                }
                invalidate()
            }
        }
        return true
    }

    /**
     * Offsets are bounded only outside recycle mode, from item 0 to the last item.
     */
    private fun clamp(y: Int) = if (recycleMode) y else y.coerceIn(0, (dataList.size - 1) * itemHeight)

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.currY
            invalidate()
        }
    }
}
