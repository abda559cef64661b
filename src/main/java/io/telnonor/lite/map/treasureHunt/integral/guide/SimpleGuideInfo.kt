/*
 * An immutable pairing of an optional bitmap with its screen position.
 */
package io.telnonor.lite.map.treasureHunt.integral.guide

import android.graphics.Bitmap
import android.graphics.Point

class SimpleGuideInfo(
    val bitmap: Bitmap?,
    val position: Point,
)
