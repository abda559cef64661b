/*
 * Carries the slot id of an emoji to unlock.
 */
package io.telnonor.lite.data.emoji

data class UnlockEmojiBody(val slotId: Int)
