/*
 * Reads a Serializable from a Bundle, using the typed getSerializable on API 33 and above and the
 * untyped call cast to T on older versions.
 */
package io.telnonor.lite.utils.ex

import android.os.Build
import android.os.Bundle
import java.io.Serializable

fun <T : Serializable> Bundle.getSerializableByNewApi(
    key: String,
    clazz: Class<T>
): T? {
    val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getSerializable(key, clazz)
    } else {
        this.getSerializable(key) as T
    }

    return value
}
