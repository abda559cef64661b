/*
 * Reuses the left provider's binding unchanged and swaps in the right-side layout, which is also
 * its view type.
 */
package io.cybezo.ui.im.provider

import io.telnonor.lite.sinkmodule.R

class ConvenerGroupRightProvider(
    itemActions: IChatItemActions
) : ConvenerGroupLeftProvider(itemActions) {
    override val layoutId: Int = R.layout.item_chat_group_call_right
    override val itemViewType: Int = R.layout.item_chat_group_call_right
}
