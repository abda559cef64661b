/*
 * Share parameters, where content and shareCode default to empty strings.
 */
package io.telnonor.lite.im.conn.data

data class ShareParamEntity (
    val shareUserId: Long,
    val businessId: Long,
    val expireTime: Long,
    val content:String = "",
    val shareCode:String = ""
)
