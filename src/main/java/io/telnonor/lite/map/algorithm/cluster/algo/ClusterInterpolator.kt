package io.telnonor.lite.map.algorithm.cluster.algo

import kotlin.math.pow

/**
 * zoom 参数的动画插值器
 */
class ClusterInterpolator constructor(
    private val minZoom : Float,
    private val maxZoom : Float, private val factor : Float = 1f) {

    private val offsetZoom = maxZoom - minZoom

    // 计算当前地图缩放层级在现实之中的百分比
    // 比如说 minZoom 是 14f, maxZoom 是 18f ， 当前 zoom 是 16，那么就出来就是 0.5
    private fun getInput(zoom : Float) : Float {
        // Zoom is not clamped, so values outside minZoom..maxZoom fall outside 0..1.
        return (zoom - minZoom) / offsetZoom
    }

    // 返回当前百分比本身
    fun getLinearValue(zoom : Float) : Float {
        return getInput(zoom)
    }

    // 给定一个 zoom ，返回这个 zoom 对应的 加速运动的 百分比
    fun getAccelerateValue(zoom: Float): Float {
        return if (factor == 1f) {
            // Exponent 2 when factor is 1. Example: an input of 0.5 gives 0.25.
            getInput(zoom) * getInput(zoom)
        } else {
            // Exponent is 2 × factor. Example: factor 1.5 and input 0.5 give 0.125.
            getInput(zoom).toDouble().pow((factor * 2f).toDouble()).toFloat()
        }
    }

    // 给定一个 zoom ，返回这个 zoom 对应的 减速运动的 百分比
    fun getDecelerateValue(zoom: Float): Float {
        return if (factor == 1f) {
            // Example: an input of 0.5 gives 0.75.
            1.0f - (1.0f - getInput(zoom)) * (1.0f - getInput(zoom))
        } else {
            1.0f - (1.0f - getInput(zoom)).toDouble().pow((2 * factor).toDouble()).toFloat()
        }
    }
}
