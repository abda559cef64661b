/*
 * Binds the left-side row by handing the holder, message and actions to
 * BaseMoveTrackProvider.showData with false; MoveTrackRightProvider passes true instead.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R

class MoveTrackLeftProvider(private val itemActions: IChatItemActions) :
    BaseMoveTrackProvider<Message>() {

    override val itemViewType: Int = R.layout.item_chat_move_track_left

    override val layoutId: Int = R.layout.item_chat_move_track_left

    override fun convert(helper: BaseViewHolder, item: Message) {
        showData(helper, item, itemActions, false)
    }
}
