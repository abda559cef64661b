/*
 * Glide bitmap transformation that center-crops the image to the requested size and then redraws
 * it with rounded corners of radius pixels. transform does the crop and hands the result to
 * roundCrop, which paints it through a bitmap shader onto a pooled bitmap of the same size.
 */
package io.telnonor.lite.utils.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.security.MessageDigest

import kotlin.math.roundToInt

class GlideRoundTransform @JvmOverloads constructor(private var radius: Int = 4) :
        BitmapTransformation() {
    private fun roundCrop(pool: BitmapPool, source: Bitmap): Bitmap {
        // Only the rounded rectangle is drawn, so the corners of the ARGB_8888 result are left
        // transparent.
        var result = pool[source.width, source.height, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
        return result
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return roundCrop(pool, bitmap!!)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}

    fun getId(): String {
        // For radius 4 this gives the class name followed by 4.
        return this::class.java.name + radius.times(1.0).roundToInt()
    }
}
