/*
 * Holds one process-wide, mutable Gson JsonObject, which stays null until code assigns it.
 */
package io.telnonor.lite.common

import com.google.gson.JsonObject

object GlobalConfig {
    var config: JsonObject? = null
}
