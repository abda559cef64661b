/*
 * Draws footstep circles in two groups under one shared translate-and-scale transform. Circles
 * whose dataType is 0 go into the inherited path and paint, and circles of any other type go into
 * loverPath and loverPaint. Both paths are built in a single pass over the list and then drawn in
 * that order, so the second group is painted over the first where they overlap. No shadow is
 * drawn, and a map style change does nothing here.
 */
package io.telnonor.lite.map.footstep.view.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import io.telnonor.lite.map.interfaces.MapConstVal
import io.cybezo.data.footstep.FootstepCircle
import io.cybezo.ui.footsetp.utils.FootstepData

class LoveTrackFootstepLayer(footstepMapLayer: FootstepMapLayer) :
    BaseFootstepLayer(footstepMapLayer) {
    /**
     * Both are lazy, so this paint and path are created on first use, which is init at the latest.
     */
    private val loverPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val loverPath by lazy { Path() }



    override fun init() {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#33FF8E14")
        loverPaint.style = Paint.Style.FILL
        loverPaint.color = Color.parseColor("#33FF14C8")
    }

    override fun draw(
        canvas: Canvas,
        currFootstepData: FootstepData,
        footstepList: ArrayList<FootstepCircle>
    ) {
        path.reset()
        // Both paths are reused between frames, so each must be reset before circles are appended
        // again.
        loverPath.reset()
        canvas.save()
        // This throws if there is no first circle. Its point is the pivot that scale is applied
        // around.
        val centerPoint = currFootstepData.getFirstCircle()!!.point
        canvas.translate(currFootstepData.transX, currFootstepData.transY)
        val scale = currFootstepData.scale
        canvas.scale(scale, scale, centerPoint.x.toFloat(), centerPoint.y.toFloat())
        for (footstep in footstepList) {
            if (!footstepMapLayer.isInSafeArea(footstep, centerPoint, currFootstepData)) {
                continue
            }
            // Circles whose needShow is false are dropped only when MapConstVal.useBaidu is set.
            if (MapConstVal.useBaidu) {
                if (!footstep.needShow) {
                    continue
                }
            }
            val point = footstep.point
            val x = point.x.toFloat()
            val y = point.y.toFloat()
            // Only dataType 0 uses the base paint; every other value, including unexpected ones,
            // falls into the second group.
            if (footstep.dataType == 0) {
                path.addCircle(x, y, footstep.radius, Path.Direction.CW)
            } else {
                loverPath.addCircle(x, y, footstep.radius, Path.Direction.CW)
            }
        }
        canvas.drawPath(path, paint)
        // This is drawn second, so loverPaint circles cover base circles wherever the two overlap.
        canvas.drawPath(loverPath, loverPaint)
        canvas.restore()
    }

    override fun drawShadow(canvas: Canvas) {
        return
    }

    override fun mapStyleChanged() {
        return
    }
}
