/*
 * Shows a voice message row with the right-hand layout by calling the shared showData of
 * BaseVoiceProvider with the flag set to true.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R

class VoiceRightProvider(
    private val itemActions: IChatItemActions
) : BaseVoiceProvider<Message>() {

    /**
     * The view type is the layout resource id itself, the same value as layoutId.
     */
    override val itemViewType: Int = R.layout.item_chat_voice_right
    override val layoutId: Int = R.layout.item_chat_voice_right

    override fun convert(helper: BaseViewHolder, item: Message) {
        // VoiceLeftProvider makes the same call with false.
        showData(helper, item, itemActions, true)
    }

}
