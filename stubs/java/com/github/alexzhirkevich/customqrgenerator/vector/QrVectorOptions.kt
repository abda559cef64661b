// Stand-in for custom-qr-generator's QrVectorOptions (the library is served by no registry): padding, background, colours and shapes of a QR drawable.
package com.github.alexzhirkevich.customqrgenerator.vector

import android.graphics.Color
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBackground
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColors
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorShapes

class QrVectorOptions private constructor(
    /** Margin on each side, as a fraction of the drawable's size. */
    val padding: Float,
    val background: QrVectorBackground,
    val colors: QrVectorColors,
    val shapes: QrVectorShapes,
) {
    class Builder {
        private var padding = 0f
        private var background = QrVectorBackground(QrVectorColor.Solid(Color.WHITE))
        private var colors = QrVectorColors(
            QrVectorColor.Solid(Color.BLACK), QrVectorColor.Solid(Color.BLACK), QrVectorColor.Solid(Color.BLACK)
        )
        private var shapes = QrVectorShapes(
            QrVectorPixelShape.Circle(), QrVectorBallShape.RoundCorners(0f), QrVectorFrameShape.RoundCorners(0f)
        )

        fun setPadding(padding: Float) = apply { this.padding = padding }

        fun setBackground(background: QrVectorBackground) = apply { this.background = background }

        fun setColors(colors: QrVectorColors) = apply { this.colors = colors }

        fun setShapes(shapes: QrVectorShapes) = apply { this.shapes = shapes }

        fun build() = QrVectorOptions(padding, background, colors, shapes)
    }
}
