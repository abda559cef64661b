/*
 * Serializable data class wrapping a single integer result, which has no default.
 */
package io.telnonor.lite.school.data

import java.io.Serializable

data class EmailResult(
    val result: Int
): Serializable
