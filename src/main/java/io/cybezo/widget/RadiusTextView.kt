package io.cybezo.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose corners are rounded to half its height, clipping its background to a pill.
 */
class RadiusTextView @JvmOverloads constructor(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : AppCompatTextView(c, attr, def) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
            }
        }
        clipToOutline = true
    }
}
