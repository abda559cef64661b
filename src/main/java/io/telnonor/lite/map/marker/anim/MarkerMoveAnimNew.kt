package io.telnonor.lite.map.marker.anim

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew

/**
 * Moves a person marker from where it is drawn (moveLatLng) to its reported position (latLng).
 */
class MarkerMoveAnimNew(
    private var data: MarkerDataNew,
    private val listener: MarkerMoveListener
) {

    interface MarkerMoveListener {
        fun onMoveUpdate(latLng: LatAndLng)
    }

    private var animator: ValueAnimator? = null

    fun start(data: MarkerDataNew, duration: Long) {
        stop()
        this.data = data
        val from = LatAndLng(data.moveLatLng.lat, data.moveLatLng.lng)
        val to = LatAndLng(data.latLng.lat, data.latLng.lng)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                listener.onMoveUpdate(
                    LatAndLng(
                        from.lat + (to.lat - from.lat) * fraction,
                        from.lng + (to.lng - from.lng) * fraction
                    )
                )
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
    }
}
