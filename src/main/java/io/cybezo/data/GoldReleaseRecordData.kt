/*
 * Holds one record row of coin identifiers, type, review state and creation time.
 */
package io.cybezo.data

data class GoldReleaseRecordData(
    val coinId: String,
    val coinType: String,
    val id: Long,
    val coinNo: String,
    val reviewState: Int,
    val createTime: Long,
)
