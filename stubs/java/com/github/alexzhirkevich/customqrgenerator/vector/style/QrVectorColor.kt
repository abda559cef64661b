// Stand-in for custom-qr-generator's QrVectorColor (the library is served by no registry): solid, transparent or gradient paint of a QR part.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader

sealed interface QrVectorColor {

    /** A fill paint for a square area of the given side. */
    fun paint(size: Float): Paint

    data class Solid(val color: Int) : QrVectorColor {
        override fun paint(size: Float) = Paint().apply { color = this@Solid.color }
    }

    object Transparent : QrVectorColor {
        override fun paint(size: Float) = Paint().apply { color = Color.TRANSPARENT }
    }

    data class LinearGradient(val colors: List<Pair<Float, Int>>, val orientation: Orientation) : QrVectorColor {
        enum class Orientation {
            /** From the top left corner to the bottom right one. */
            LeftDiagonal
        }

        override fun paint(size: Float) = Paint().apply {
            setShader(
                android.graphics.LinearGradient(
                    0f, 0f, size, size,
                    colors.map { it.second }.toIntArray(), colors.map { it.first }.toFloatArray(), Shader.TileMode.CLAMP
                )
            )
        }
    }
}
