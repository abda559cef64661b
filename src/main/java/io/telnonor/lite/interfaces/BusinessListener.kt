package io.telnonor.lite.interfaces

/**
 * A screen whose main button commits the user's choice.
 */
interface BusinessListener {
    fun performClick()
}
