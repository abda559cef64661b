/*
 * Eases animation progress along a half sine, so 0, 0.5 and 1 map to themselves.
 */
package io.telnonor.lite.map.treasureHunt.interpolator

import android.animation.TimeInterpolator
import kotlin.math.sin

class GravityInterpolator :TimeInterpolator{
    override fun getInterpolation(input: Float): Float {
        return (0.5 + sin((input - 0.5) * Math.PI ) / 2).toFloat()
    }
}
