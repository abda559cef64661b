package io.telnonor.lite.im.msghub.db.entity

/**
 * SESSION.tips_flag: 0 when the session shows no special tip.
 */
enum class TipsFlag(val flag: Int) {
    NORMAL(0)
}
