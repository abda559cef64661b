/*
 * Map scale bar. From the camera zoom it picks a scale distance from a per-provider table,
 * converts that distance to screen pixels at the map center, and shows the bar length with a
 * distance text. setMapType selects the projection used for that conversion, so it has to be
 * called before calculateScale to take effect.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.main.utils.LatLngToPointUtils
import io.telnonor.lite.modules.map.databinding.MapLayoutScaleBinding
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ScreenUtils
import kotlin.math.ceil
import kotlin.math.floor

class MapScaleLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: MapLayoutScaleBinding

    private fun initView() {
        orientation = VERTICAL
        binding = MapLayoutScaleBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        initView()
    }

    private var mapType = 11

    fun setMapType(mapType: Int) {
        this.mapType = mapType
    }

    fun calculateScale(cameraPosition: ICameraPosition) {
        val zoom = cameraPosition.zoom()
        var z = ceil(zoom).toInt()
        // Fractions above 0.3 round up and others round down: zoom 14.5 gives 15 and 14.2 gives
        // 14. The Baidu table is read at z - 1 and the Google table at z.
        if (zoom - floor(zoom) > 0.3) {
            //小数点后超过0.3，近似为下一个整数
        } else {
            //小数点后没有超过0.3， 近似为前一个整数
            z = floor(zoom).toInt()
        }
        //通过放大等级，从Array中取值
        val scaleNum: Int =
            if (MapConstVal.useBaidu) MapLevel.BAIDU_MAP_SCALE_ARRAY[z - 1] else MapLevel.GOOGLE_MAP_SCALE_ARRAY[z]

        // Shifts the center east by the scale distance at the center latitude and projects that
        // point to the screen; its x offset from half the screen width is the bar's pixel length.
        val latLng = cameraPosition.centerLatLng()
        val startLng = latLng.lng
        val startLat: Double = latLng.lat
        val moveLng = LocationTools.getMoveLng(startLat, scaleNum.toDouble())
        val endLng = startLng + moveLng
        val endLatLng = LatAndLng(startLat, endLng)
        val endPoint = PointD.obtain()
        LatLngToPointUtils.latLngToPoint(mapType, endLatLng, endPoint)
        // the map center is taken as the middle of the screen
        val len: Float = (endPoint.x - ScreenUtils.getScreenWidth() / 2).toFloat()
        binding.viewMapScale.setLength(len)
        binding.tvScaleValue.text = MetersUnitUtils.getShowDistance((scaleNum).toDouble(), 0, 0)
    }
}
