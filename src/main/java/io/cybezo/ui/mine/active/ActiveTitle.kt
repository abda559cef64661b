/*
 * Holds a title string paired with an integer id, defaulting to empty and zero.
 */
package io.cybezo.ui.mine.active

data class ActiveTitle(
    val title: String = "",
    val id: Int = 0,
)
