/*
 * One row of the friend picker list, either a friend session or a section title, told apart by
 * itemType, with selectState for its checkmark.
 */
package io.cybezo.ui.im.selectFriend

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.telnonor.lite.im.module.model.Session

data class SelectFriendBean(
    val sessionId: String,
    override val itemType: Int = FRIEND,
    val titleString: String? = "",
    val session: Session? = null,
    //    0 默认未选中 状态 1 选中状态 2 不可点击状态
    var selectState: Int = 0,
    //表示当前聊天联系人
    val isLately: Boolean = false
) : MultiItemEntity {
    companion object {
        const val FRIEND = 1
        const val TITLE = 2
    }
}
