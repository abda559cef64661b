/*
 * Applies a group-settings update: after 300 ms it gives the name, mute and location settings to
 * the registered GroupModule, then reloads group info from the database.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.GroupModule
import io.cybezo.core.log.CTLog
import io.cybezo.data.UpdateGroupInfoEvent
import kotlinx.coroutines.delay

class UpdateGroupInfoCoroutine(
    private val event: UpdateGroupInfoEvent,
    private val fragment: IMGroupChatFragment
) {
    suspend operator fun invoke() {
        delay(300)
        val moduleClass = GroupModule::class
        // Without a registered GroupModule, the code logs and throws, so neither the update nor
        // the reload happens.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val module = IMMgr.moduleMap[moduleClass] as GroupModule
        module.updateGroupPermission(
            event.groupId,
            event.groupName,
            event.mute,
            event.openLocation
        )
        fragment.mChatViewModel.getGroupInfoDB(event.groupId)
    }
}
