package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Unread-count badge: shows the given count text with the given visibility in one call.
 */
class IMUnReadTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : AppCompatTextView(context, attrs, def) {

    fun setUnReadVisibility(visibility: Int, text: String) {
        this.text = text
        this.visibility = visibility
    }
}
