/*
 * Builds a camera PreviewView and an image view in code, each filling the frame and each given the
 * bg_black_r20 background.
 */
package io.cybezo.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.view.PreviewView
import io.telnonor.lite.sinkmodule.R

// Camera preview with a black overlay view stacked on top of it
class UTPreviewView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * This is public and nullable so callers can reach the PreviewView. It is set during init and
     * not cleared here.
     */
    var mPreviewView: PreviewView? = null
    private lateinit var displayImage: AppCompatImageView

    init {
        // The order matters because FrameLayout draws later children on top, so adding the preview
        // first puts the image view above it.
        addPreview()
        addShieldView()
    }

    private fun addShieldView() {
        displayImage = AppCompatImageView(context)
        displayImage.background = AppCompatResources.getDrawable(context, R.drawable.bg_black_r20)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(displayImage, params)
    }

    private fun addPreview() {

        mPreviewView = PreviewView(context)
        mPreviewView?.background = AppCompatResources.getDrawable(context, R.drawable.bg_black_r20)

        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(mPreviewView, params)
    }


}
