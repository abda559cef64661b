/*
 * Binds the right-side row by handing the holder, message and actions to
 * BaseMoveTrackProvider.showData with true; MoveTrackLeftProvider passes false instead.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R

class MoveTrackRightProvider(private val itemActions: IChatItemActions) :
    BaseMoveTrackProvider<Message>() {
    override val itemViewType: Int = R.layout.item_chat_move_track_right

    override val layoutId: Int = R.layout.item_chat_move_track_right

    override fun convert(helper: BaseViewHolder, item: Message) {
        showData(helper, item, itemActions, true)
    }
}
