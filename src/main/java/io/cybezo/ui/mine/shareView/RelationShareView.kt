/*
 * Custom frame layout that inflates relation_share_style1_layout into itself during construction,
 * whichever constructor the caller uses.
 */
package io.cybezo.ui.mine.shareView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import io.telnonor.lite.sinkmodule.R

class RelationShareView : FrameLayout {

    enum class Style {
        STYLE_1,
        STYLE_2,
        STYLE_3
    }

    /**
     * The shorter constructors pass null attributes and a zero default style down to the
     * three-argument one, which does the inflating.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.relation_share_style1_layout, this)
    }

    fun init(style: Style) {

    }
}
