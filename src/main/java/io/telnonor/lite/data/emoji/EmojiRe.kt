/*
 * Holds a mutable list of EmojiBean entries as one result.
 */
package io.telnonor.lite.data.emoji

data class EmojiRe(
    var list: MutableList<EmojiBean>,
) {
}
