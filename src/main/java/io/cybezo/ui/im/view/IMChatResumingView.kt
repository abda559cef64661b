package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The bar over a single chat shown while the chat's history is being resumed (synMsgStatus 2);
 * a click on it stops the wait.
 */
class IMChatResumingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Visibility is only written when it actually changes.
     */
    fun setViewVisibility(visible: Int) {
        if (visibility != visible) {
            visibility = visible
        }
    }
}
