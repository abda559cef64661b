/*
 * Holds a version-check result string, which is null unless set.
 */
package io.telnonor.lite.common

data class CheckVersionResult(
    val result: String? = null
)
