/*
 * Typed attribute whose value is raw bytes, with equality and hash based on byte contents.
 */
package io.telnonor.lite.im.module.model

import kotlinx.serialization.Serializable

@Serializable
data class Attr(val type: String = "",
                val value: ByteArray) {
    /**
     * Default data class equality compares arrays by reference, so attrs with equal bytes would
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attr) return false
        if (type != other.type) return false
        if (!value.contentEquals(other.value)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.contentHashCode()
        return result
    }
}
