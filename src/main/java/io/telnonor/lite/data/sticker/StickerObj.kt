/*
 * Wraps either an emoji slot or a sticker group, chosen by type, and derives a Long id from that
 * type.
 */
package io.telnonor.lite.data.sticker

import io.telnonor.lite.data.emoji.EmojiBean
import java.io.Serializable

class StickerObj: Serializable {


    companion object {

        const val EMOJI_TYPE_EMOJI = 1

        const val EMOJI_TYPE_STICKER = 2

        const val EMOJI_TYPE_COUPLE = -1000

        const val EMOJI_TYPE_SYSTEM = -1001
    }

    // 1 emoji  2 sticker
    var type: Int? = null

    var slotConfigBody: EmojiBean? = null

    var stickerGroupBody: StickerObjInfo? = null

    /**
     * Type 1 gives the slot id and type 2 the group id, each 0 when its body is null. The couple
     * and system types return their own constant, e.g. -1000. A null or any other type gives 0.
     */
    val id: Long
        get() {
            return if (type == EMOJI_TYPE_EMOJI){
                slotConfigBody?.slotId?.toLong() ?: 0L
            }else if (type == EMOJI_TYPE_STICKER){
                stickerGroupBody?.id ?: 0L
            }else if (type ==  EMOJI_TYPE_COUPLE){
                EMOJI_TYPE_COUPLE.toLong()
            }else if (type == EMOJI_TYPE_SYSTEM){
                EMOJI_TYPE_SYSTEM.toLong()
            }else {
                0
            }
        }
}
