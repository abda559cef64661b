package io.telnonor.lite.im

/**
 * Where a received emoji is shown: in the chat screen or on the map.
 */
enum class EmojiReceiveFromType {
    CHAT,
    MAP
}
