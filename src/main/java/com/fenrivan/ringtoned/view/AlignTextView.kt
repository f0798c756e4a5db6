/*
 * Draws plain String text with each line stretched to the full inner width by spacing its
 * characters evenly; other CharSequence types fall back to normal TextView drawing. onDraw walks
 * the layout's lines and passes every line but the last to drawJustified, which spreads the spare
 * width across the gaps between characters. The last line stays left-aligned unless the text has
 * only one line and alignOnlyOneLine is set. The setTextColor override keeps the paint used for
 * this manual drawing in step with the view's color.
 */
package com.fenrivan.ringtoned.view

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fenrivan.ringtoned.R

class AlignTextView : AppCompatTextView {

    /**
     * Read from the alignOnlyOneLine XML attribute, default false.
     */
    private var alignOnlyOneLine: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView)
        alignOnlyOneLine = ta.getBoolean(R.styleable.AlignTextView_alignOnlyOneLine, false)
        ta.recycle()
        // Copies the XML text color into paint, which onDraw uses directly.
        setTextColor(currentTextColor)
    }

    override fun onDraw(canvas: Canvas) {
        // Spanned or styled text keeps TextView's own rendering.
        if (text !is String) {
            super.onDraw(canvas)
            return
        }

        val layout = layout
        for (index in 0 until layout.lineCount) {
            val lineBaseline = layout.getLineBaseline(index) + paddingTop
            val lineStart = layout.getLineStart(index)
            val lineEnd = layout.getLineEnd(index)
            val contentLine: String
            val width: Float
            // A single line is stretched only when the flag is set; otherwise it is the last line
            // and is drawn plainly.
            if (alignOnlyOneLine && layout.lineCount == 1) {
                contentLine = text.substring(lineStart, lineEnd)
                width = Layout.getDesiredWidth(text, lineStart, lineEnd, paint)
                drawJustified(canvas, contentLine, lineBaseline.toFloat(), width)
            } else {
                if (index == layout.lineCount - 1) {
                    val line = text.substring(lineStart)
                    canvas.drawText(line, paddingLeft.toFloat(), lineBaseline.toFloat(), paint)
                    break
                }
                contentLine = text.substring(lineStart, lineEnd)
                width = Layout.getDesiredWidth(text, lineStart, lineEnd, paint)
                drawJustified(canvas, contentLine, lineBaseline.toFloat(), width)
            }
        }
    }

    private fun drawJustified(canvas: Canvas, line: String, baseLine: Float, textWidth: Float) {
        var x = paddingLeft.toFloat()

        if ("" == line) {
            return
        }

        // A line ending in '\n' closes a paragraph and is drawn unstretched.
        val isLastLine = line[line.length - 1] == '\n'
        // Number of gaps between the characters
        val gaps = line.length - 1
        if (isLastLine || gaps == 0) {
            canvas.drawText(line, x, baseLine, paint)
            return
        }

        val spareWidth = measuredWidth - textWidth
        val horizontalPadding = paddingLeft + paddingRight
        // Example: measuredWidth 300, padding 10 and 10, textWidth 250 and a 6-character line give
        // 5 gaps of (50 - 20) / 5 = 6 px each.
        val gap = (spareWidth - horizontalPadding) / gaps
        var extraX = x

        line.forEachIndexed { _, char ->
            x = extraX
            //然后才是每个字绘制的实际X轴坐标 extraX也就充当了marginLeft的作用
            val c = char.toString()
            val cw = Layout.getDesiredWidth(c, paint)
            canvas.drawText(c, x, baseLine, paint)
            // Each character advances by its own width plus the shared gap, so the last character
            // ends at the right padding.
            extraX += cw + gap
        }
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // Without this the drawn text would keep the old color, since onDraw paints with paint.
        paint.color = color
    }
}
