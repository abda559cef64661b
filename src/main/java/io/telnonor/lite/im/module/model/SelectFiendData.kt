/*
 * A selectable list row that a multi-type adapter shows as ITEM or HEAD. When group is set, the
 * row stands for that group; otherwise id and names come from session.
 */
package io.telnonor.lite.im.module.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity

class SelectFiendData(
    val sessionId: String,
    override val itemType: Int = ITEM,
    val titleString: String? = "",
    val session: Session? = null,
    var selectState: Int = 0,
    var type: Int = 0,
    var group: GroupEntity? = null,
    var isSelectAll: Boolean = false
) : MultiItemEntity {

    companion object {
        const val ITEM = 1
        const val HEAD = 2
    }

    fun getId(): Long {
        // isGroup is true when group is null, so true picks the session branch.
        val isGroup = group == null
        return if (isGroup) session?.getId() ?: 0L else group?.groupId ?: 0L
    }

    fun getIdByUserWithGroup(): Long {
        val isGroup = group == null
        // Group ids come back negated, so groupId 42 yields -42, while a session id is returned
        // unchanged; 0 if both are missing.
        return if (isGroup) session?.getId() ?: 0L else -(group?.groupId ?: 0L)
    }

    fun getShowName(): String {
        val isGroup = group == null
        if (isGroup) {
            return session?.getShowName() ?: ""
        } else {
            return group?.groupName ?: ""
        }
    }

    fun getName(): String {
        val isGroup = group == null
        if (isGroup) {
            return session?.getName() ?: ""
        } else {
            return group?.groupName ?: ""
        }
    }
}
