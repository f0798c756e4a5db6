package com.fenrivan.ringtoned.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

/**
 * The video cut screen's time range: AudioEditView's handles and play line over a plain track, as
 * there is no waveform under it.
 */
class VDurationCutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AudioEditView(context, attrs, defStyleAttr) {

    private val trackPaint = Paint().apply { color = Color.parseColor("#DDDDDD") }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), trackPaint)
        super.onDraw(canvas)
    }
}
