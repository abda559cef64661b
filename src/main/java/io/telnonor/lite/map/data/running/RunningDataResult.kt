/*
 * Wraps a list of runs as one result object.
 */
package io.telnonor.lite.map.data.running

data class RunningDataResult(
    val data: List<RunningData>
)
