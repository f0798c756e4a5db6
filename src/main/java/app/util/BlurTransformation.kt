package app.util

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.roundToInt

/**
 * Blurs the image for Coil: shrinks it by [sampling], then runs a box blur of [radius] pixels
 * twice over the rows and the columns. The result keeps the shrunk size; the view scales it.
 */
class BlurTransformation(
    context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 1f,
) : Transformation {

    init {
        require(radius >= 0f) { "radius must be >= 0" }
        require(sampling > 0f) { "sampling must be > 0" }
    }

    override val cacheKey = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val w = (input.width / sampling).roundToInt().coerceAtLeast(1)
        val h = (input.height / sampling).roundToInt().coerceAtLeast(1)
        val soft = if (input.config == Bitmap.Config.ARGB_8888) input else input.copy(Bitmap.Config.ARGB_8888, false)
        val small = Bitmap.createScaledBitmap(soft, w, h, true)
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        val r = radius.roundToInt()
        if (r > 0) {
            val tmp = IntArray(pixels.size)
            repeat(2) {
                boxBlur(pixels, tmp, w, h, r, 1, w)   // rows
                boxBlur(tmp, pixels, h, w, r, w, 1)   // columns
            }
        }
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    /**
     * Averages each pixel over the 2r+1 pixels around it along one direction. [len] pixels lie
     * [step] apart on each of [lines] lines that start [lineStep] apart; edges are clamped.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, len: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        val div = 2 * r + 1
        for (line in 0 until lines) {
            val base = line * lineStep
            var a = 0; var red = 0; var g = 0; var b = 0
            for (i in -r..r) {
                val p = src[base + i.coerceIn(0, len - 1) * step]
                a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            for (i in 0 until len) {
                dst[base + i * step] = ((a / div) shl 24) or ((red / div) shl 16) or ((g / div) shl 8) or (b / div)
                val pOut = src[base + (i - r).coerceIn(0, len - 1) * step]
                val pIn = src[base + (i + r + 1).coerceIn(0, len - 1) * step]
                a += (pIn ushr 24) - (pOut ushr 24)
                red += ((pIn shr 16) and 0xff) - ((pOut shr 16) and 0xff)
                g += ((pIn shr 8) and 0xff) - ((pOut shr 8) and 0xff)
                b += (pIn and 0xff) - (pOut and 0xff)
            }
        }
    }
}
