/*
 * Parent category payload whose three fields are all nullable with no defaults, so each must be
 * passed.
 */
package io.telnonor.lite.im.conn.data

data class NotifyExtTagParent(
    val categoryId: Int?,
    val categoryName: String?,
    val useAvatar: Boolean?,
)
