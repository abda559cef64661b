/*
 * Pairs a command name with JSON parameters, which may be null.
 */
package io.telnonor.lite.webloader

import com.google.gson.JsonObject

data class ResultMessage(
    val cmd: String,
    val params: JsonObject?
)
