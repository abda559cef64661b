/*
 * Looks up an Emoji by id via ResourceLoader. If that returns null, it returns a fallback with id
 * 0, an empty code, and the loader's default icon and sound as strings.
 */
package io.telnonor.lite.data.emoji

import io.telnonor.lite.resource.ResourceLoader

object EmojiMgr {

    fun createByEmojiId(emojiId: Int): Emoji {
        return ResourceLoader.getEmojiById(emojiId) ?: createDefaultEmoji()
    }

    private fun createDefaultEmoji(): Emoji {
        val bid = ResourceLoader.defaultIcon.toString()
        val sid = ResourceLoader.defaultSound.toString()

        return Emoji(
                id = 0,
                icon = bid,
                code = "",
                sound = sid
        )
    }

}
