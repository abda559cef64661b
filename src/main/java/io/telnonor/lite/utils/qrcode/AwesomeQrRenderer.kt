package io.telnonor.lite.utils.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.encoder.Encoder
import io.telnonor.lite.utils.qrcode.option.RenderOption

/** The picture a render made; null when the content could not be encoded. */
class RenderResult(val bitmap: Bitmap?)

/** Draws a QR code as a square bitmap from a [RenderOption]. */
object AwesomeQrRenderer {

    @JvmStatic
    fun render(renderOption: RenderOption): RenderResult {
        val size = renderOption.size
        if (renderOption.content.isEmpty() || size <= 2 * renderOption.borderWidth) {
            return RenderResult(null)
        }
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
        val matrix = try {
            Encoder.encode(renderOption.content, renderOption.ecl, hints).matrix
        } catch (e: WriterException) {
            return RenderResult(null)
        }
        val colors = renderOption.color
        var dark = colors.dark
        var light = colors.light
        if (colors.isAuto) {
            val all = listOf(colors.dark, colors.light, colors.background)
            dark = all.minByOrNull { luminance(it) } ?: dark
            light = all.maxByOrNull { luminance(it) } ?: light
        }

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(colors.background)
        val inner = (size - 2 * renderOption.borderWidth).toFloat()
        val cell = inner / matrix.width
        val scale = renderOption.patternScale.coerceIn(0.01f, 1f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = light
        canvas.drawRect(
            renderOption.borderWidth.toFloat(), renderOption.borderWidth.toFloat(),
            renderOption.borderWidth + inner, renderOption.borderWidth + inner, paint
        )
        paint.color = dark
        val rect = RectF()
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                if (matrix.get(x, y).toInt() != 1) continue
                val left = renderOption.borderWidth + x * cell
                val top = renderOption.borderWidth + y * cell
                // Finder patterns (the three corner squares) stay whole so readers can find the code.
                val inFinder = (x < 7 && y < 7) || (x >= matrix.width - 7 && y < 7) || (x < 7 && y >= matrix.height - 7)
                val pad = if (inFinder) 0f else cell * (1f - scale) / 2f
                rect.set(left + pad, top + pad, left + cell - pad, top + cell - pad)
                canvas.drawRect(rect, paint)
            }
        }
        return RenderResult(bitmap)
    }

    private fun luminance(color: Int): Float =
        0.299f * android.graphics.Color.red(color) + 0.587f * android.graphics.Color.green(color) +
            0.114f * android.graphics.Color.blue(color)
}
