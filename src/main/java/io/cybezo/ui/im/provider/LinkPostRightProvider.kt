/*
 * Same post binding as the left-hand provider, with the right-hand layout id as both layout and
 * view type.
 */
package io.cybezo.ui.im.provider

import io.telnonor.lite.sinkmodule.R

class LinkPostRightProvider(private val itemActions: IChatItemActions) :
    LinkPostLeftProvider(itemActions) {

    override val layoutId: Int = R.layout.item_chat_link_post_right

    override val itemViewType: Int = R.layout.item_chat_link_post_right
}
