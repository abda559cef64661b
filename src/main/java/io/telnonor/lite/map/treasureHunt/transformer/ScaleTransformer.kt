/*
 * Shrinks a non-null gallery item around its centre as it moves away from the middle: scale is 1
 * at fraction 0 and 0.7 at fraction ±1.
 */
package io.telnonor.lite.map.treasureHunt.transformer

import android.view.View
import io.telnonor.lite.view.recycler.GalleryLayoutManager
import kotlin.math.abs

class ScaleTransformer : GalleryLayoutManager.ItemTransformer {

    override fun transformItem(layoutManager: GalleryLayoutManager?, item: View?, fraction: Float) {
        item!!.apply {
            pivotX = width / 2f
            pivotY = height / 2f
            var scale = 1 - abs(fraction) * 0.3f
            scaleX = scale
            scaleY = scale
        }

    }
}
