package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import io.cybezo.utwidget.UTTextView

/**
 * The chat's more panel item for the friend's message notifications. The state is the friend's
 * notifyState: "1" when notifications are on, "0" when they are off; the item shows it as its
 * selected state, which the layout's selectors draw.
 */
class IMChatNotifyStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : UTTextView(context, attrs) {

    fun setNotifyState(state: String) {
        isSelected = state == "1"
    }
}
