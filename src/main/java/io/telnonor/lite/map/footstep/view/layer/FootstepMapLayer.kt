package io.telnonor.lite.map.footstep.view.layer

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import io.cybezo.data.footstep.FootstepCircle
import io.cybezo.ui.footsetp.utils.FootstepData
import io.cybezo.ui.footsetp.utils.FootstepDataConverter
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.PointD

/**
 * Draws the user's footsteps over the map, following the camera. The type picks the look:
 * 1 the main map, 2 and 4 the personal world (4 for its share picture), 3 the footstep rank,
 * 5 the love track.
 */
class FootstepMapLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var map: IMap? = null
        private set
    private var showFootstep = true
    private var layer: BaseFootstepLayer = createLayer(1)

    /**
     * Footstep data by level (FootstepDataConverter.zoom2Level).
     */
    @set:JvmName("footstepDataMapValue")
    var footstepDataMap: HashMap<Int, FootstepData>? = null
        set(value) {
            field = value
            invalidate()
        }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setFootstepDataMap(footstepDataMap: HashMap<Int, FootstepData>) {
        this.footstepDataMap = footstepDataMap
    }

    fun bindMap(map: IMap) {
        this.map = map
        invalidate()
    }

    fun changeType(type: Int) {
        layer = createLayer(type)
        if (width > 0 && height > 0) {
            layer.sizeChange(width, height)
        }
        invalidate()
    }

    private fun createLayer(type: Int): BaseFootstepLayer {
        return when (type) {
            2, 4 -> PersonalWorldFootstepLayer(this)
            3 -> LifeFootstepLayer(this)
            5 -> LoveTrackFootstepLayer(this)
            else -> MainFootstepLayer(this)
        }.apply { init() }
    }

    fun showOrHideFootstep(show: Boolean) {
        if (showFootstep != show) {
            showFootstep = show
            invalidate()
        }
    }

    fun mapStyleChanged() {
        layer.mapStyleChanged()
        invalidate()
    }

    fun onCameraMove(cameraPosition: ICameraPosition) {
        if (currFootstepData(cameraPosition.zoom())?.onCameraMove(cameraPosition) == true) {
            invalidate()
        }
    }

    fun onCameraIdle(cameraPosition: ICameraPosition) {
        currFootstepData(cameraPosition.zoom())?.onCameraIdle(cameraPosition)
        invalidate()
    }

    private fun currFootstepData(zoom: Float): FootstepData? {
        return footstepDataMap?.get(FootstepDataConverter.zoom2Level(zoom))
    }

    /**
     * Whether a circle, moved and scaled the way the layer draws it, touches the view.
     */
    fun isInSafeArea(footstep: FootstepCircle, centerPoint: PointD, currFootstepData: FootstepData): Boolean {
        val scale = currFootstepData.scale
        val x = centerPoint.x + (footstep.point.x - centerPoint.x) * scale + currFootstepData.transX
        val y = centerPoint.y + (footstep.point.y - centerPoint.y) * scale + currFootstepData.transY
        val radius = footstep.radius * scale
        return x + radius >= 0 && x - radius <= width && y + radius >= 0 && y - radius <= height
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layer.sizeChange(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showFootstep) {
            return
        }
        layer.drawShadow(canvas)
        val zoom = map?.cameraPosition()?.zoom() ?: return
        val data = currFootstepData(zoom) ?: return
        if (data.footstepList.isEmpty()) {
            return
        }
        layer.draw(canvas, data, data.footstepList)
    }
}
