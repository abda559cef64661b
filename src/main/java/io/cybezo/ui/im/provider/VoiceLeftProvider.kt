/*
 * Shows a voice message row with the left-hand layout by calling the shared showData of
 * BaseVoiceProvider with the flag set to false.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R

class VoiceLeftProvider(
    private val itemActions: IChatItemActions
) : BaseVoiceProvider<Message>() {

    /**
     * The view type is the layout resource id itself, the same value as layoutId.
     */
    override val itemViewType: Int = R.layout.item_chat_voice_left
    override val layoutId: Int = R.layout.item_chat_voice_left

    override fun convert(helper: BaseViewHolder, item: Message) {
        // VoiceRightProvider makes the same call with true.
        showData(helper, item, itemActions, false)
    }

}
