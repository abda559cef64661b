package io.telnonor.lite.animator

import android.graphics.Path
import android.graphics.PointF

object BezierUtils {

    /**
     * A quadratic Bézier curve from [start] through the control point [control] to [end], laid out
     * as a polyline of [segments] straight pieces.
     */
    fun getBezierPath(segments: Int, start: PointF, control: PointF, end: PointF): Path {
        val path = Path()
        path.moveTo(start.x, start.y)
        val n = if (segments < 1) 1 else segments
        for (i in 1..n) {
            val t = i.toFloat() / n
            val u = 1 - t
            val x = u * u * start.x + 2 * u * t * control.x + t * t * end.x
            val y = u * u * start.y + 2 * u * t * control.y + t * t * end.y
            path.lineTo(x, y)
        }
        return path
    }
}
