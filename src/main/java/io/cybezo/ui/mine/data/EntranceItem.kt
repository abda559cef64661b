/*
 * Menu entry record whose name is a raw JSON object, ordered by an integer sort value.
 */
package io.cybezo.ui.mine.data

import com.google.gson.JsonObject

data class EntranceItem(
    val icon: String,
    val id: Int,
    val name: JsonObject,
    val path: String,
    val sort: Int
)
