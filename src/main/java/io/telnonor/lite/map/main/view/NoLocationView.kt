package io.telnonor.lite.map.main.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import io.cybezo.utwidget.utils.i18nArgs

/**
 * Shown over a friend whose position cannot be had: "no location" title and note for that friend.
 */
class NoLocationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 16f
        gravity = Gravity.CENTER
    }
    private val noteView = TextView(context).apply {
        setTextColor(Color.WHITE)
        alpha = 0.7f
        textSize = 13f
        gravity = Gravity.CENTER
    }

    init {
        val layout = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(titleView)
            addView(noteView)
        }
        addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Names the friend [name] in the title and note. */
    fun setText(name: String) {
        titleView.text = i18nArgs("lbs_no_location", name)
        noteView.text = i18nArgs("lbs_no_location_note", name)
    }
}
