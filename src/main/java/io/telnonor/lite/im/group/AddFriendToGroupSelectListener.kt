/*
 * Turns the friend picker's selection into a network request that adds those friends to the group,
 * and logs a group_invite analytics event with the chosen count.
 */
package io.telnonor.lite.im.group

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.utils.ex.toArrayList
import io.cybezo.ui.im.selectFriend.FriendSelectListener

class AddFriendToGroupSelectListener(val fragment: IMGroupSettingFragment):
    FriendSelectListener {

    override fun onResult(result: ArrayList<Session>) {
        if (result.size > 0) {
            Analyze.event("group_invite",mapOf("choice" to result.size))
            // Every selected session needs a non-null owner, or !! throws.
            fragment.addFriendToGroupByNet(result.map { it.owner!! }.toArrayList())
            Analyze.event("group_invite",hashMapOf("choice" to result.size))
        }
    }

    override fun onCancel() {
        super.onCancel()
    }
}
