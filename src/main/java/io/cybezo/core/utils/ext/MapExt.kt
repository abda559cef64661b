/*
 * Serializes a map to a JSON string with a new Gson on each call.
 */
package io.cybezo.core.utils.ext

import com.google.gson.Gson

fun Map<*, *>.toJson(): String = Gson().toJson(this)
