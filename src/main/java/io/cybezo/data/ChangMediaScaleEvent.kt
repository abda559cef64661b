/*
 * Pairs a scale-event type with an initial-animation flag and float value.
 */
package io.cybezo.data

data class ChangMediaScaleEvent(
    val type: ChangMediaScaleEventType,
    val isInitAnim: Boolean,
    val value: Float
)
