/*
 * Mutable category record that carries a nullable list of GroupTagItem entries; no field has a
 * default.
 */
package io.cybezo.data.im

data class GroupTagType(
    var useAvatar: Boolean,
    var isInitList: Boolean,
    var check: Boolean,
    var categoryId: Long,
    var categoryName: String?,
    var tagNum: Int,
    var itemList: List<GroupTagItem>?
)
