/*
 * Displays a single image inside a GravityBody, sized to fill the whole body. The image view is
 * built and added once in init, and update points that same view at a new address.
 */
package io.cybezo.ui.mine.treasure

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.utils.ex.url
import io.cybezo.ui.gravity.GravityBody

class ImageBodyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GravityBody(context, attrs) {

    private val imageView: AppCompatImageView

    init {
        imageView = AppCompatImageView(context).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            // FIT_CENTER keeps the image's aspect ratio and shows all of it, so it may leave empty
            // bands on two sides.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        addView(imageView)
    }

    /**
     * Can be called any number of times; each call passes the address to the url extension on the
     * single image view.
     */
    fun update(url: String) {
        imageView.url(url)
    }
}
