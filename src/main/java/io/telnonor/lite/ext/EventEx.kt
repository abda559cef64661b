package io.telnonor.lite.ext

/**
 * A switch state as analytics events report it: "open" when on, "close" when off.
 */
fun Boolean.toEventString(): String = if (this) "open" else "close"
