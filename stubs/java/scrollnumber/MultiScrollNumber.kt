// Stand-in for the MultiScrollNumber widget, which no registry serves: a LinearLayout that shows the number as plain text, without the rolling animation.
package scrollnumber

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class MultiScrollNumber @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val text = TextView(context)

    init {
        addView(text)
    }

    /** The speed of the rolling digits; there is no rolling here. */
    fun setScrollVelocity(velocity: Int) {
    }

    fun setNumber(number: Int) {
        text.text = number.toString()
    }
}
