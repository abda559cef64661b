/*
 * Four states, with DEF declared first so its ordinal is 0.
 */
package io.telnonor.lite.map.data

enum class WhatsUpState {
    DEF,
    UNREAD,
    READ,
    TIMEOUT
}
