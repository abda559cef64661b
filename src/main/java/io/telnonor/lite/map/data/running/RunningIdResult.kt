/*
 * Carries a list of Long identifiers as its data field.
 */
package io.telnonor.lite.map.data.running

data class RunningIdResult(val data: List<Long>)
