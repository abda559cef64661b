/*
 * Applies an UpdateGroupInfoEvent by looking up the registered GroupModule and updating that
 * group's permission with the event's id and name.
 */
package io.telnonor.lite.im.group

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.GroupModule
import io.cybezo.core.log.CTLog
import io.cybezo.data.UpdateGroupInfoEvent

internal suspend fun updateGroupPermissionFromEvent(event: UpdateGroupInfoEvent) {
    val moduleClass = GroupModule::class
    // A missing module is logged, then thrown as a RuntimeException.
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val groupModule = IMMgr.moduleMap[moduleClass] as GroupModule
    groupModule.updateGroupPermission(event.groupId, event.groupName)
}
