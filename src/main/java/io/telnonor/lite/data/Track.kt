/*
 * One timestamped coordinate; dbId defaults to 0 and its backing field is JVM-transient.
 */
package io.telnonor.lite.data

data class Track(
    val locTime: Long,
    val latitude: Double,
    val longitude: Double,
    @Transient var dbId: Long = 0L
)
