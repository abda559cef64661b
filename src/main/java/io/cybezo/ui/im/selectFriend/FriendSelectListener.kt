/*
 * Callback for the friend picker: onResult gets chosen sessions, onCancel defaults empty.
 */
package io.cybezo.ui.im.selectFriend

import io.telnonor.lite.im.module.model.Session

interface FriendSelectListener {
    fun onResult(result: ArrayList<Session>)

    fun onCancel() {}
}
