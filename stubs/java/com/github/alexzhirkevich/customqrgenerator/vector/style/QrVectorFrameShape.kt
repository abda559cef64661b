// Stand-in for custom-qr-generator's QrVectorFrameShape (the library is served by no registry): how the 7x7 ring of a finder pattern is drawn.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

sealed interface QrVectorFrameShape {

    /** Draws the ring whose 7x7 area has its top left corner at (left, top). */
    fun draw(canvas: Canvas, left: Float, top: Float, cell: Float, paint: Paint)

    /** A one-module-wide square ring whose corner radius is corner times half its side. */
    data class RoundCorners(val corner: Float) : QrVectorFrameShape {
        override fun draw(canvas: Canvas, left: Float, top: Float, cell: Float, paint: Paint) {
            val outer = 7 * cell
            val inner = 5 * cell
            val path = Path().apply {
                fillType = Path.FillType.EVEN_ODD
                addRoundRect(left, top, left + outer, top + outer, corner * outer / 2, corner * outer / 2, Path.Direction.CW)
                addRoundRect(
                    left + cell, top + cell, left + cell + inner, top + cell + inner,
                    corner * inner / 2, corner * inner / 2, Path.Direction.CW
                )
            }
            canvas.drawPath(path, paint)
        }
    }
}
