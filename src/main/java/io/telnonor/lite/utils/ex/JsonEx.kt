package io.telnonor.lite.utils.ex

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The member under key, or null when the object is null or has no such key.
 */
fun JsonObject?.getValue(key: String): JsonElement? = this?.get(key)

/**
 * The object's members as a map; nested objects and arrays stay as their JSON text.
 */
fun org.json.JSONObject.toMap(): Map<String, Any?> {
    val map = LinkedHashMap<String, Any?>()
    keys().forEach { key ->
        map[key] = opt(key).takeUnless { it == org.json.JSONObject.NULL }
    }
    return map
}
