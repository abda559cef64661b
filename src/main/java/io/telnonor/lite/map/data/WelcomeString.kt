/*
 * Pairs message text with a showTime value, stored as given.
 */
package io.telnonor.lite.map.data

data class WelcomeString(
    val content: String, val showTime: Long
)
