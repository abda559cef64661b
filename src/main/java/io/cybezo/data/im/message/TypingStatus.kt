/*
 * Typing states mapped to the integer codes 0, 1 and 2.
 */
package io.cybezo.data.im.message

enum class TypingStatus(val status: Int) {
    CLOSE_TYPING(0), TYPING(1), UN_SYN_MESSAGE(2)
}
