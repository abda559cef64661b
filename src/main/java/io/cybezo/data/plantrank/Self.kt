/*
 * Plain value holder for a plant's scores, index, icon, name and user count.
 */
package io.cybezo.data.plantrank

data class Self(
    val contributeScore: Long,
    val idx: Int,
    val plantIcon: String,
    val plantId: Long,
    val plantName: String,
    val score: Long,
    val userCnt: Long
)
