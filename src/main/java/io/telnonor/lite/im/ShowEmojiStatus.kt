package io.telnonor.lite.im

/**
 * Codes start at 1, so each status is its ordinal plus one.
 */
enum class ShowEmojiStatus(val status: Int) {
    ON(1), // 展示
    WAIT(2), // 等待
    OFF(3) // 不展示
}
