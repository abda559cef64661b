/*
 * Checks, through the registered ContactModule, whether a peer is a friend and delivers the answer
 * to a callback instead of returning it.
 */
package io.cybezo.ui.im.provider

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.data.UserRelation

import kotlin.reflect.KClass

internal suspend fun isFriend(peerId: Long, ret: (Boolean) -> Unit) {
    val contactModuleClass: KClass<ContactModule> = ContactModule::class
    if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
        CTLog.e("GETModule", "no module:$contactModuleClass")
        throw RuntimeException("no module:$contactModuleClass reg")
    }
    val module = IMMgr.moduleMap[contactModuleClass] as ContactModule
    // Reports false when the peer has no contact entry or when its relation is anything other than
    // Friend.
    module.getContactById(peerId)?.let {
        ret(it.relation == UserRelation.Friend.value)
    } ?: run {
        ret(false)
    }
}
