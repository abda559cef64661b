/*
 * Captures a source view's screen position, its size, a corner radius and two fixed colors in a
 * Serializable object, and moves that object in and out of a Bundle under a single key.
 * makeAnimation fills the fields, toBundle stores them, and fromBundle reads them back, returning
 * null for a null bundle.
 */
package io.cybezo.core.common

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import java.io.Serializable

class FragmentOptions : java.io.Serializable {
    var mPackageName: String? = null
    var mStartX = 0
    var mStartY = 0
    var mWidth = 0
    var mHeight = 0
    var mRoundRect = 0f
    var rect: ViewRect? = null
    var startColor: Int? = null
    var endColor: Int? = null

    /**
     * Must be Serializable itself because it is serialized as a field of the enclosing options.
     */
    data class ViewRect (
        var left: Int = 0,
        var top: Int = 0,
        var right: Int = 0,
        var bottom: Int = 0
    ): Serializable

    companion object {
        const val KEY_FRAGMENT_OPTIONS = "android:fragment.fragmentOptions"

        /**
         * Width and height come from the caller and are not measured from the view; a null
         * mRoundRect is stored as 0.
         */
        fun makeAnimation(source: View, width: Int, height: Int, mRoundRect: Float? = 0f): FragmentOptions {
            val opts = FragmentOptions()
            opts.mPackageName = source.context.packageName
            val location = IntArray(2)
            source.getLocationOnScreen(location)
            opts.mStartX = location[0]
            opts.mStartY = location[1]
            opts.mWidth = width
            opts.mHeight = height
            opts.mRoundRect = mRoundRect?: 0f
            opts.startColor = Color.parseColor("#FF242424")
            opts.endColor = Color.parseColor("#FF141414")
            val sourceRect = Rect()
            source.getDrawingRect(sourceRect)
            // getDrawingRect is in view-local coordinates, so adding the screen location moves it
            // to screen coordinates; for example, a 100x40 view at (20,300) with no scroll gives
            // (20,300,120,340).
            sourceRect.left += opts.mStartX
            sourceRect.right += opts.mStartX
            sourceRect.top += opts.mStartY
            sourceRect.bottom += opts.mStartY
            opts.rect = ViewRect(sourceRect.left, sourceRect.top, sourceRect.right, sourceRect.bottom)
            return opts
        }

        fun toBundle(opts: FragmentOptions): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(KEY_FRAGMENT_OPTIONS, opts)
            return bundle
        }

        fun fromBundle(bundle: Bundle?): FragmentOptions? {
            bundle?: return null
            // A missing key gives null, which the nullable cast lets through; any other type
            // stored under this key throws ClassCastException.
            return bundle.getSerializable(KEY_FRAGMENT_OPTIONS) as FragmentOptions?
        }
    }
}
