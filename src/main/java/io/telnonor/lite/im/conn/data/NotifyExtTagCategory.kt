/*
 * Tag payload in which tagId is required and categoryId defaults to 0.
 */
package io.telnonor.lite.im.conn.data

data class NotifyExtTagCategory(
    val tagName: String?,
    val color: String?,
    val categoryId: Int? = 0,
    val tagId: Int,
    var icon: String?,
)
