package io.telnonor.lite.map.footstep.view.layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import io.cybezo.data.footstep.FootstepCircle
import io.cybezo.ui.footsetp.utils.FootstepData
import io.telnonor.lite.map.interfaces.MapConstVal

/**
 * One look of the footstep layer: a shadow over the map, and the footstep circles. By default the
 * circles are cut out of the shadow, so the places a user has been show through.
 */
abstract class BaseFootstepLayer(protected val footstepMapLayer: FootstepMapLayer) {

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val path = Path()
    protected val shadowRect = RectF()

    private val clearPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    abstract fun init()

    abstract fun drawShadow(canvas: Canvas)

    abstract fun mapStyleChanged()

    open fun sizeChange(width: Int, height: Int) {
        shadowRect.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    open fun draw(
        canvas: Canvas,
        currFootstepData: FootstepData,
        footstepList: ArrayList<FootstepCircle>
    ) {
        path.reset()
        val centerPoint = currFootstepData.getFirstCircle()?.point ?: return
        canvas.save()
        canvas.translate(currFootstepData.transX, currFootstepData.transY)
        val scale = currFootstepData.scale
        canvas.scale(scale, scale, centerPoint.x.toFloat(), centerPoint.y.toFloat())
        for (footstep in footstepList) {
            if (!footstepMapLayer.isInSafeArea(footstep, centerPoint, currFootstepData)) {
                continue
            }
            if (MapConstVal.useBaidu && !footstep.needShow) {
                continue
            }
            path.addCircle(footstep.point.x.toFloat(), footstep.point.y.toFloat(), footstep.radius, Path.Direction.CW)
        }
        canvas.drawPath(path, clearPaint)
        canvas.restore()
    }
}
