/*
 * Image view that draws only a bottom band of its image, sized as a fraction of its height, and
 * draws nothing until a fraction is set.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LightingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs, 0) {

    private var clipRect: Rect? = null

    fun setClipRect(value: Float) {
        clipRect = getRect(value)
        invalidate()
    }

    private fun getRect(value: Float): Rect {
        // Example: height 200 and value 0.25 give a top of 150, so the bottom 50 px show; the rect
        // uses the view size at the time of the call.
        return Rect(0, height - (height * value).toInt(), width, height)
    }

    override fun onDraw(canvas: Canvas) {
        if (clipRect != null) {
            canvas.save()
            canvas.clipRect(clipRect!!)
            super.onDraw(canvas)
            canvas.restore()
        }
    }

}
