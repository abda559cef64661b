/*
 * Frame layout that inflates star_share_style1_layout into itself when built; the one- and
 * two-argument constructors delegate with null attributes and style 0, so every path inflates the
 * same layout.
 */
package io.cybezo.ui.mine.shareView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import io.telnonor.lite.sinkmodule.R

class StarShareView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.star_share_style1_layout, this)
    }
}
