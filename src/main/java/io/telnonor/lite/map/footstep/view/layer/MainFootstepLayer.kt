/*
 * Draws only a tinted shadow rectangle, in a color chosen from the current map style. The color is
 * computed once in init and again on each mapStyleChanged call, and drawShadow always uses the
 * last value chosen.
 */
package io.telnonor.lite.map.footstep.view.layer

import android.graphics.Canvas
import android.graphics.Color

import io.telnonor.lite.map.main.utils.MapStyleUtils
import io.telnonor.lite.sinkmodule.R

class MainFootstepLayer(footstepMapLayer: FootstepMapLayer) :
    BaseFootstepLayer(footstepMapLayer) {
    private var shadowColor = 0

    override fun init() {
        setShadowColor()
    }

    override fun mapStyleChanged() {
        setShadowColor()
    }

    override fun drawShadow(canvas: Canvas) {
        // The inherited paint is recolored on every call, so drawShadow does not depend on the
        // paint's previous state.
        paint.color = shadowColor
        canvas.drawRect(shadowRect, paint)
    }

    private fun setShadowColor() {
        // Style 2 maps to light_10, style 1 maps to dark_10, and any other value gets a fixed
        // parsed color.
        shadowColor = when (MapStyleUtils.getMapStyle()) {
            2 -> {
                footstepMapLayer.resources.getColor(R.color.light_10)
            }
            1 -> {
                footstepMapLayer.resources.getColor(R.color.dark_10)
            }
            else -> {
                Color.parseColor("#26FF8E14")
            }
        }
    }
}
