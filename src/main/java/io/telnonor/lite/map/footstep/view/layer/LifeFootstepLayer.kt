/*
 * Draws every footstep circle that passes the filters as one filled shape on the map canvas. The
 * circles are collected into the inherited path and painted with a single drawPath call. That call
 * runs after the canvas is shifted by the current translation and scaled around the first circle's
 * point. No shadow is drawn, and a map style change does nothing here.
 */
package io.telnonor.lite.map.footstep.view.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import io.telnonor.lite.map.interfaces.MapConstVal
import io.cybezo.data.footstep.FootstepCircle
import io.cybezo.ui.footsetp.utils.FootstepData

class LifeFootstepLayer(footstepMapLayer: FootstepMapLayer) :
    BaseFootstepLayer(footstepMapLayer) {
    override fun init() {
        paint.style = Paint.Style.FILL
        paint.color = Color.RED
    }

    override fun draw(
        canvas: Canvas,
        currFootstepData: FootstepData,
        footstepList: ArrayList<FootstepCircle>
    ) {
        // The path is reused across frames and addCircle only appends, so the previous frame's
        // circles must be cleared first.
        path.reset()
        // The save/restore pair keeps the translate and scale from leaking into later drawing on
        // the same canvas.
        canvas.save()
        // This throws if the data has no first circle. Its point is the scale pivot, so at scale 2
        // a circle 10 px from it is drawn 20 px away.
        val centerPoint = currFootstepData.getFirstCircle()!!.point
        canvas.translate(currFootstepData.transX, currFootstepData.transY)
        val scale = currFootstepData.scale
        canvas.scale(scale, scale, centerPoint.x.toFloat(), centerPoint.y.toFloat())
        for (footstep in footstepList) {
            if (!footstepMapLayer.isInSafeArea(footstep, centerPoint, currFootstepData)) {
                continue
            }
            // needShow filters circles only when MapConstVal.useBaidu is set.
            if (MapConstVal.useBaidu) {
                if (!footstep.needShow) {
                    continue
                }
            }
            val point = footstep.point
            val x = point.x.toFloat()
            val y = point.y.toFloat()
            path.addCircle(x, y, footstep.radius, Path.Direction.CW)
        }
        // All circles are filled in one call, so where circles overlap the area is painted once
        // rather than once per circle.
        canvas.drawPath(path, paint)
        canvas.restore()
    }

    override fun drawShadow(canvas: Canvas) {
        return
    }

    override fun mapStyleChanged() {
        return
    }
}
