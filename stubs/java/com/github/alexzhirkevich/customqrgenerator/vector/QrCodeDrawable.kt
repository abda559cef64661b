// Stand-in for custom-qr-generator's QrCodeDrawable (the library is served by no registry): encodes the data with ZXing
// and draws the modules, the three finder frames and their balls with the options' shapes and colours.
package com.github.alexzhirkevich.customqrgenerator.vector

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder

class QrCodeDrawable(data: QrData, private val options: QrVectorOptions) : Drawable() {

    private val matrix = Encoder.encode(data.encode(), ErrorCorrectionLevel.M).matrix
    private var drawAlpha = 255
    private var filter: ColorFilter? = null

    override fun draw(canvas: Canvas) {
        val size = minOf(bounds.width(), bounds.height()).toFloat()
        if (size <= 0f) return
        canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        canvas.drawRect(0f, 0f, size, size, prepare(options.background.color.paint(size)))

        val pad = size * options.padding
        val codeSize = size - 2 * pad
        val n = matrix.width
        val cell = codeSize / n
        canvas.translate(pad, pad)

        val dark = prepare(options.colors.dark.paint(codeSize))
        for (y in 0 until n) {
            for (x in 0 until n) {
                if (matrix.get(x, y).toInt() == 1 && !inFinder(x, y, n)) {
                    options.shapes.darkPixel.draw(canvas, x * cell, y * cell, cell, dark)
                }
            }
        }
        val frame = prepare(options.colors.frame.paint(codeSize))
        val ball = prepare(options.colors.ball.paint(codeSize))
        for ((fx, fy) in listOf(0 to 0, n - 7 to 0, 0 to n - 7)) {
            options.shapes.frame.draw(canvas, fx * cell, fy * cell, cell, frame)
            options.shapes.ball.draw(canvas, (fx + 2) * cell, (fy + 2) * cell, cell, ball)
        }
        canvas.restore()
    }

    private fun inFinder(x: Int, y: Int, n: Int) =
        (x < 7 && y < 7) || (x >= n - 7 && y < 7) || (x < 7 && y >= n - 7)

    private fun prepare(paint: Paint) = paint.apply {
        isAntiAlias = true
        alpha = alpha * drawAlpha / 255
        setColorFilter(filter)
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        filter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
