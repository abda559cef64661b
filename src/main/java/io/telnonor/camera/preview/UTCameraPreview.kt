/*
 * Supplies a CameraX PreviewView, so the base class observes its stream state and hides the black
 * cover while streaming.
 */
package io.telnonor.camera.preview

import android.content.Context
import android.util.AttributeSet
import androidx.camera.view.PreviewView

class UTCameraPreview @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseCameraPreview<PreviewView>(context, attributeSet, defStyle) {

    override fun initPreview(): PreviewView {
        return PreviewView(context)
    }

}
