/*
 * Loads the jni_etl native library on first access and returns its native byte arrays as char
 * arrays, decoded with the platform default charset.
 */
package io.telnonor.utils

object UTEtl {
    external fun getEtlBytes(): ByteArray
    external fun getTestEtlBytes(): ByteArray
    init {
        System.loadLibrary("jni_etl")
    }

    fun getEtlCharArray() = String(getEtlBytes()).toCharArray()
    fun getTestEtlCharArray() = String(getTestEtlBytes()).toCharArray()
}
