package io.cybezo.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

/**
 * A compound drawable for a multi-line TextView that stays beside the first line: TextView
 * centres compound drawables vertically, so the drawing is moved up to the top of the bounds.
 */
class TopGravityDrawable(res: Resources, bitmap: Bitmap) : BitmapDrawable(res, bitmap) {

    override fun draw(canvas: Canvas) {
        val halfCanvas = canvas.height / 2
        val halfDrawable = intrinsicHeight / 2
        canvas.save()
        canvas.translate(0f, (-halfCanvas + halfDrawable).toFloat())
        super.draw(canvas)
        canvas.restore()
    }
}
