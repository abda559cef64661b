package io.telnonor.lite.utils.ex

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The member under key, or null when the object is null or has no such key.
 */
fun JsonObject?.getValue(key: String): JsonElement? = this?.get(key)
