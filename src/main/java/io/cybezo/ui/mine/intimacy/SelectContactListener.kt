/*
 * Adapts friend-selection results into a callback that receives the uids of the selected non-group
 * sessions.
 */
package io.cybezo.ui.mine.intimacy

import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.cybezo.ui.im.selectFriend.FriendSelectListener

class SelectContactListener(private val callback: (uid: List<Long>) -> Unit) :
    FriendSelectListener {
    override fun onCancel() {
        super.onCancel()
    }

    override fun onResult(result: java.util.ArrayList<Session>) {
        val groups = ArrayList<Long>()
        val users = ArrayList<ContactEntity>()
        result.forEach {
            if (it.isGroup()) {
                groups.add(it.getId())
            } else {
                // Non-group sessions must carry an owner; a null owner throws here.
                users.add(it.owner!!)
            }
        }
        // An empty selection invokes the callback with an empty list.
        callback.invoke(users.map { it.uid })
    }

}
