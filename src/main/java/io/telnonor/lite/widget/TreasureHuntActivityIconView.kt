/*
 * An image view that, on construction, passes ConfigUtil.getThActivityIcon() to the url extension
 * with FitCenter scaling, so the icon is requested without any setup by the caller.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType

class TreasureHuntActivityIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        url(
            ConfigUtil.getThActivityIcon(),
            scaleType = ImageScaleType.FitCenter
        )
    }
}
