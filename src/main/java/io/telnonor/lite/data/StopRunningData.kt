/*
 * Immutable value pairing a running id with its total step count.
 */
package io.telnonor.lite.data

data class StopRunningData(val runningId: Long, val totalStep: Int)
