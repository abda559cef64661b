// Stand-in for custom-qr-generator's QrVectorBallShape (the library is served by no registry): how the 3x3 centre of a finder pattern is drawn.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Canvas
import android.graphics.Paint

sealed interface QrVectorBallShape {

    /** Draws the ball whose 3x3 area has its top left corner at (left, top). */
    fun draw(canvas: Canvas, left: Float, top: Float, cell: Float, paint: Paint)

    /** A square whose corner radius is corner times half its side. */
    data class RoundCorners(val corner: Float) : QrVectorBallShape {
        override fun draw(canvas: Canvas, left: Float, top: Float, cell: Float, paint: Paint) {
            val side = 3 * cell
            val radius = corner * side / 2
            canvas.drawRoundRect(left, top, left + side, top + side, radius, radius, paint)
        }
    }
}
