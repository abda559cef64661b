/*
 * Serializable error payload whose code and message decode as null when the fields are absent.
 */
package io.telnonor.lite.map.db.entity

import kotlinx.serialization.Serializable

@Serializable
data class TrackErrorResult(
    val code: Int? = null,
    val message: String? = null
)
