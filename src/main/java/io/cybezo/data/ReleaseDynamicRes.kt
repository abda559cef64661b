/*
 * Holds one emotionDataId, which is 0L when not supplied.
 */
package io.cybezo.data

data class ReleaseDynamicRes(
    val emotionDataId: Long = 0L,
)
