/*
 * Byte-array helpers for hex dumps and charset decoding.
 */
package io.telnonor.utils

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

fun ByteArray.toHex(): String {
    return this.joinToString("") {
        // Each byte becomes two lowercase hex digits and a space, so [1, -1] gives "01 ff ".
        java.lang.String.format("%02x ", it)
    }
}

fun ByteArray.encodeString(encoding: Charset = StandardCharsets.UTF_8): String {
    return String(this, encoding)
}
