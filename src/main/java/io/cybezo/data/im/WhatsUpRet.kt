/*
 * Wraps a single next-valid time, which defaults to zero when the constructor argument is omitted.
 */
package io.cybezo.data.im

data class WhatsUpRet(
    val nextValidTime: Long = 0
)
