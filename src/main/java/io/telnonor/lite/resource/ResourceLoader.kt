package io.telnonor.lite.resource

import android.net.Uri
import io.telnonor.lite.data.emoji.Emoji
import io.telnonor.lite.data.emoji.EmojiRe
import io.telnonor.lite.net.CommonRepo
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult

/**
 * Emoji resources: the slot list comes from the server and is kept for lookups by id; an emoji's
 * icon and sound are the addresses it carries.
 */
object ResourceLoader {
    private val log = CTLog("ResourceLoader")

    @Volatile
    private var emojiRe: EmojiRe? = null

    val defaultIcon: Uri = Uri.EMPTY

    val defaultSound: Uri = Uri.EMPTY

    /**
     * Loads the slot list again and keeps it; on failure the last list loaded is returned.
     */
    suspend fun getEmojiRes(): EmojiRe? {
        when (val ret = CommonRepo.api.emojiList()) {
            is ApiResult.Success -> emojiRe = ret.data
            else -> log.e("emoji list failed: $ret")
        }
        return emojiRe
    }

    fun getEmojiById(id: Int): Emoji? {
        return emojiRe?.list?.firstNotNullOfOrNull { bean -> bean.emojis.firstOrNull { it.id == id } }
    }

    fun getEmojiImg(emoji: Emoji): Uri {
        return if (emoji.icon.isEmpty()) defaultIcon else Uri.parse(emoji.icon)
    }

    fun getEmojiSound(emoji: Emoji): Uri {
        return if (emoji.sound.isEmpty()) defaultSound else Uri.parse(emoji.sound)
    }
}
