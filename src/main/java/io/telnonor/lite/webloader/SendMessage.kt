/*
 * Same shape as ResultMessage: a command name plus nullable JSON parameters.
 */
package io.telnonor.lite.webloader

import com.google.gson.JsonObject

data class SendMessage(
    val cmd: String,
    val params: JsonObject?
)
