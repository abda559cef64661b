/*
 * Carries a single integer status, which defaults to -1 when not supplied.
 */
package io.cybezo.ui.mine.active

data class PostCheck(
    val status: Int = -1
)
