/*
 * Pairs a StickerInfo with an sid string as one event value.
 */
package io.telnonor.lite.data.sticker

data class StickerInfoEvent(val sid: String, val stickerInfo: StickerInfo)
