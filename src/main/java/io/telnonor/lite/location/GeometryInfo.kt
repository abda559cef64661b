/*
 * Wraps a single LocationInfo, held under a place's geometry field.
 */
package io.telnonor.lite.location

data class GeometryInfo(
    val location: LocationInfo
)
