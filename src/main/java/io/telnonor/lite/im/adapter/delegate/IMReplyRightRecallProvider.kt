/*
 * Binds a recalled message on the right side: it shows only the sender info through the
 * BaseIMReplyItem container, with no content, under its own type and layout.
 */
package io.telnonor.lite.im.adapter.delegate

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.view.BaseIMReplyItem
import io.telnonor.lite.modules.im.R

/**
 * View type 1003 pairs with layout item_im_replay_recall_right; the left recall provider uses
 * 1002.
 */
class IMReplyRightRecallProvider(override val itemViewType: Int = 1003, @LayoutRes override val layoutId: Int = R.layout.item_im_replay_recall_right) :
    BaseItemProvider<Message>() {

    override fun convert(helper: BaseViewHolder, item: Message) {
        val container = helper.getView<BaseIMReplyItem>(R.id.container)
        container.showUserInfo(item)
    }
}
