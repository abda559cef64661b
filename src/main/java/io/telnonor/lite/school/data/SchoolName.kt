/*
 * Serializable data class wrapping a single string key, empty by default.
 */
package io.telnonor.lite.school.data

import java.io.Serializable

data class SchoolName(
    val key: String = ""
):Serializable
