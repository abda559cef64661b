/*
 * Text view whose text comes from i18n lookups of a textId and whose size and font come from one
 * integer style code. The constructor reads textId and tvStyle from XML attributes. Setting textId
 * later re-localises the text, and setStyle with a NumStyle passes its code to the private integer
 * decoder.
 */
package io.telnonor.lite.component.textview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import io.telnonor.lite.modules.common.R
import io.cybezo.utwidget.utils.i18n

class NumTextView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    /**
     * A null value keeps the current text and only clears the stored id.
     */
    var textId: String? = null
        set(value) {
            value?.let { text = i18n(it) }
            field = value
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NumTextView, 0, 0)
        textId = ta.getString(R.styleable.NumTextView_textId)
        textId?.let {
            text = i18n(it)
        }
        // Defaults to -1, which is outside 0..200, so a view without tvStyle gets the bold 24sp
        // fallback.
        setStyle(ta.getInt(R.styleable.NumTextView_tvStyle, -1))
        ta.recycle()
    }

    fun setStyle(style: NumStyle) {
        setStyle(style.value)
    }

    // Values up to 100 are bold sizes; 101..200 are semi-bold sizes offset by 100
    private fun setStyle(style: Int) {
        var fontId = R.font.barlow_semi_condensed_bold
        // Example: 124 gives 24sp semi-bold, while 250 falls outside both ranges and gives 24sp
        // bold.
        var textSize = if (style in 0..100) style else 24
        if (style in 101..200) {
            textSize = style - 100
            fontId = R.font.barlow_semi_condensed_semi_bold
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        val typeface = resources.getFont(fontId)
        setTypeface(typeface)
    }

    enum class NumStyle(val value: Int) {
        Bold_72(72),
        Bold_48(48),
        Bold_36(36),

        Semi_Bold_24(124),
        Semi_Bold_20(120),
        Semi_Bold_18(118)

    }
}
