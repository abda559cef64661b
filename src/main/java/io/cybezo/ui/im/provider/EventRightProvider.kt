/*
 * Keeps the left provider's event binding and swaps in the right-side layout, which is also its
 * view type.
 */
package io.cybezo.ui.im.provider

import io.telnonor.lite.sinkmodule.R

class EventRightProvider(
    private val itemActions: IChatItemActions
) : EventLeftProvider(itemActions) {
    override val layoutId: Int = R.layout.item_chat_event_right
    override val itemViewType: Int = R.layout.item_chat_event_right

    companion object
}
