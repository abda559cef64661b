/*
 * Shows a shared item on the right side by reusing NowAlbumShareLeftProvider with the right
 * layout, the right view type and its own caption key.
 */
package io.cybezo.ui.im.provider

import io.telnonor.lite.sinkmodule.R

class NowAlbumShareRightProvider(private val itemActions: IChatItemActions) :
    NowAlbumShareLeftProvider(itemActions) {
    override val layoutId: Int = R.layout.item_chat_now_share_right
    override var shareKey = "now_share_note"

    override val itemViewType: Int = R.layout.item_chat_now_share_right
}
