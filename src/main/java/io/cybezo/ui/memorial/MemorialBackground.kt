package io.cybezo.ui.memorial

/**
 * One background in the selection grid; isSelect marks the one the memorial day uses now.
 */
data class MemorialBackground(
    val path: String,
    var isSelect: Boolean = false,
)
