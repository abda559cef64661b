/*
 * Holds a command name, optional JSON parameters and a cid string.
 */
package io.telnonor.lite.webloader

import com.google.gson.JsonObject

data class ExecMessage(
    val cmd: String,
    val params: JsonObject?,
    val cid: String
)
