/*
 * Fills the shadow rectangle with a three-stop diagonal linear gradient instead of a flat color.
 * The shader is built on the first sizeChange from shadowRect's extent and reused for every later
 * draw. init and mapStyleChanged do nothing.
 */
package io.telnonor.lite.map.footstep.view.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader

class PersonalWorldFootstepLayer(footstepMapLayer: FootstepMapLayer) :
    BaseFootstepLayer(footstepMapLayer) {
    private var shadowShader: Shader? = null

    override fun sizeChange(width: Int, height: Int) {
        super.sizeChange(width, height)
        // The shader is only built while it is still null, so later size changes keep the gradient
        // sized to the first shadowRect.
        if (shadowShader == null) {
            // The gradient runs from (right, 0) to (0, bottom), with stops at 0, 0.5 and 1. CLAMP
            // extends the end colors past both ends.
            shadowShader = LinearGradient(
                shadowRect.right, 0F, 0F, shadowRect.bottom,
                intArrayOf(
                    Color.parseColor("#76E1158F"), Color.parseColor("#76FFBC35"),
                    Color.parseColor("#7613DF10")
                ), floatArrayOf(0F, 0.5F, 1F), Shader.TileMode.CLAMP
            )
        }
    }

    override fun init() {

    }

    override fun mapStyleChanged() {

    }

    override fun drawShadow(canvas: Canvas) {
        // Before the first sizeChange the shader is null, so the rectangle is drawn with the
        // paint's plain color.
        paint.shader = shadowShader
        canvas.drawRect(shadowRect, paint)
    }


}
