/*
 * Holds a shared position's title, content, sharer details and optional remark.
 */
package io.telnonor.lite.im.conn.data

data class PositionSharedContent(
    var title: String,// 标题
    var content: String,
    var userId: Long,
    var nickname: String?,
    var avatar: String,
    var remark: String?,// 备注
)
