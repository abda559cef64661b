/*
 * Turns the sessions picked in a friend selector into the list of contact uids passed to the
 * callback.
 */
package io.cybezo.ui.discover

import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.cybezo.ui.im.selectFriend.FriendSelectListener

class DiscoverFriendsFrSelectListener(private val callback: (List<Long>) -> Unit) : FriendSelectListener {
    override fun onResult(result: java.util.ArrayList<Session>) {
        val groups = mutableListOf<Long>()
        val friends = mutableListOf<ContactEntity>()
        result.forEach {
            if (it.isGroup()) {
                groups.add(it.session.groupId)
            } else {
                // A non-group session must have an owner; a null owner throws
                // NullPointerException.
                friends.add(it.owner!!)
            }
        }
        // The uids keep the selection order of the non-group sessions.
        callback.invoke(friends.map { it1 ->
            it1.uid
        })
    }
}
