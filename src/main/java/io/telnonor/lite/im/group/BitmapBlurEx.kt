package io.telnonor.lite.im.group

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import kotlin.math.min

/**
 * A blurred copy of this bitmap: a horizontal then a vertical box blur of the given radius over
 * the ARGB pixels. A radius below 1 gives an unblurred copy.
 */
fun Bitmap.fastblur(radius: Int): Bitmap {
    val bitmap = copy(Bitmap.Config.ARGB_8888, true)
    if (radius < 1) return bitmap
    val w = bitmap.width
    val h = bitmap.height
    val pix = IntArray(w * h)
    bitmap.getPixels(pix, 0, w, 0, 0, w, h)
    val tmp = IntArray(w * h)
    boxBlur(pix, tmp, w, h, radius, 1, w)
    boxBlur(tmp, pix, h, w, radius, w, 1)
    bitmap.setPixels(pix, 0, w, 0, 0, w, h)
    return bitmap
}

/**
 * Blurs every line of src into dst. A line has len pixels step apart; lines start lineStep apart.
 */
private fun boxBlur(src: IntArray, dst: IntArray, len: Int, lines: Int, radius: Int, step: Int, lineStep: Int) {
    for (line in 0 until lines) {
        val base = line * lineStep
        for (i in 0 until len) {
            var a = 0
            var r = 0
            var g = 0
            var b = 0
            var count = 0
            for (k in maxOf(0, i - radius)..min(len - 1, i + radius)) {
                val c = src[base + k * step]
                a += c ushr 24
                r += (c shr 16) and 0xFF
                g += (c shr 8) and 0xFF
                b += c and 0xFF
                count++
            }
            dst[base + i * step] =
                ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
        }
    }
}

/**
 * The largest centred circle of this bitmap on a transparent square.
 */
fun Bitmap.clipCircle(): Bitmap {
    val size = min(width, height)
    val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val shader = BitmapShader(this, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    val matrix = android.graphics.Matrix()
    matrix.setTranslate(-(width - size) / 2f, -(height - size) / 2f)
    shader.setLocalMatrix(matrix)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.shader = shader
    Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
    return output
}
