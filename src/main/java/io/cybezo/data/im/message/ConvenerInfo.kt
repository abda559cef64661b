/*
 * Identifies a convener by id and title, with optional detail text that defaults to null.
 */
package io.cybezo.data.im.message

data class ConvenerInfo(
    val id : Long,
    val title : String,
    val detail : String? = null
)
