/*
 * Pairs a timestamp with the FreezeInfo entries of one query result.
 */
package io.telnonor.lite.im.conn.data

data class FreezeRest(
    val timestamp: Long,
    // 冰封查询结果
    val data: List<FreezeInfo>
)
