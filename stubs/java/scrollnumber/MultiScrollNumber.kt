// Stand-in for the MultiScrollNumber widget, which no registry serves: a LinearLayout that shows the number as plain text, without the rolling animation.
package scrollnumber

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class MultiScrollNumber @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val text = TextView(context)
    private var number = 0
    private var textColors = IntArray(0)

    init {
        addView(text)
    }

    /** The speed of the rolling digits; there is no rolling here. */
    fun setScrollVelocity(velocity: Int) {
    }

    fun setNumber(number: Int) {
        this.number = number
        show()
    }

    /** Rolls from one number to another; without rolling, the target shows at once. */
    fun setNumber(from: Int, to: Int) {
        setNumber(to)
    }

    /** Colour resources for the digits, from the first; the last one goes on for the rest. */
    fun setTextColors(colors: IntArray) {
        textColors = colors
        show()
    }

    private fun show() {
        val digits = number.toString()
        if (textColors.isEmpty()) {
            text.text = digits
            return
        }
        val span = SpannableString(digits)
        for (i in digits.indices) {
            val color = ContextCompat.getColor(context, textColors[minOf(i, textColors.size - 1)])
            span.setSpan(ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text.text = span
    }
}
