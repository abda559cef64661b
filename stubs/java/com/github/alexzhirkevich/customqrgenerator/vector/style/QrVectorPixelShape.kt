// Stand-in for custom-qr-generator's QrVectorPixelShape (the library is served by no registry): how one dark module is drawn.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Canvas
import android.graphics.Paint

sealed interface QrVectorPixelShape {

    /** Draws the module whose cell has its top left corner at (left, top). */
    fun draw(canvas: Canvas, left: Float, top: Float, cell: Float, paint: Paint)

    /** A dot whose diameter is size times the cell. */
    data class Circle(val size: Float = 1f) : QrVectorPixelShape {
        override fun draw(canvas: Canvas, left: Float, top: Float, cell: Float, paint: Paint) {
            canvas.drawCircle(left + cell / 2, top + cell / 2, cell * size / 2, paint)
        }
    }
}
