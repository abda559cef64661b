/*
 * Encodes bytes as standard Base64 and returns the result as a UTF-8 string.
 */
package io.cybezo.core.utils.ext

import java.util.Base64
import kotlin.text.Charsets

fun ByteArray.toBase64(): String {
    return String(Base64.getEncoder().encode(this), Charsets.UTF_8)
}
