/*
 * Mutable tag record; only isSelect has a default (false), so callers pass every other field.
 */
package io.cybezo.data.im

data class GroupTagItem(
    var tagId: Int,
    var status: Int,
    var tagName: String?,
    var icon: String?,
    var isSelect: Boolean = false,
    var color: String?,
    var memberCount: Int
)
