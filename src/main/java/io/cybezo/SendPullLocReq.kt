/*
 * Chooses which contact uids to ask for location and sends a single pull request for them.
 */
package io.cybezo

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.net.CommonRepo

/**
 * 发起地理位置同步
 */
suspend fun MainActivity.pullLocation() {
    val contacts = IMMgr.db.contactDao().getAllContact(2)

    // With 21 or fewer contacts all are asked. Otherwise close friends (relationShip not -1) come
    // first, topped up to 30 with recently online other contacts, e.g. 12 close friends add up to
    // 18 more.
    val euids = if (contacts.size <= 21) {
        contacts.map { it.uid }
    } else {
        val closeFriendContacts = contacts.filter { it.relationShip != -1 }
        val closeFriends = closeFriendContacts.map { it.uid }
        val leftTarget = if (closeFriends.size >= 30) {
            emptyList()
        } else {
            val onlineFriends =
                IMMgr.db.contactDao().getRecentOnlineNotCloseFriendContact(30 - closeFriends.size)
            // A null query result adds no extra contacts.
            onlineFriends?.map { it.uid } ?: emptyList()
        }
        closeFriends + leftTarget
    }
    //发送一个位置同步请求
    CommonRepo.api.sendLocPullRequest(euids, true)
}
