/*
 * Asks the chat adapter to redraw the item at position.
 */
package io.cybezo.ui.im.provider

import io.cybezo.ui.im.adapter.IMChatAdapter

internal fun notifyItemChanged(mAdapter: IMChatAdapter, position: Int) {
    mAdapter.notifyItemChanged(position)
}
