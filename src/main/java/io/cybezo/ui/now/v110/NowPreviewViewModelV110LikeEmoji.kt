/*
 * Fills one preview item's emoji area: the face view shows the reacted emoji, the button loads
 * that emoji's image, and the count label shows the now's likes.
 */
package io.cybezo.ui.now.v110

import android.view.View
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.cybezo.core.utils.ext.load
import io.cybezo.ui.now.EmoteData

internal fun likeEmoji(
    itemBinding: ItemNowPerviewLayoutBinding,
    emoteData: EmoteData,
    nowData: NowLocationResult
) {
    itemBinding.faceShowView.showEmoji(emoteData.emojiId)
    val emoji = EmojiMgr.createByEmojiId(emoteData.emojiId)
    itemBinding.emojiBnt.load(emoji.imgUri)
    // Hidden unless likedCount is above zero; the text is still set either way.
    itemBinding.emojiCountTv.visibility =
        if (nowData.likedCount > 0) View.VISIBLE else View.GONE
    itemBinding.emojiCountTv.text = nowData.likedCountStr
}
