/*
 * Looks up the IM contact entry for a memorial user through the registered contact module, and
 * fails loudly when that module is missing.
 */
package io.cybezo.ui.memorial

import io.telnonor.lite.data.FriendMemorialUser
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.cybezo.core.log.CTLog
import kotlin.reflect.KClass

suspend fun loadHerContactInfo(userInfo: FriendMemorialUser?): ContactEntity? {
    // The contact module has to be registered in IMMgr before it can be used
    val moduleClass: KClass<ContactModule> = ContactModule::class
    // Logs and throws instead of returning null, so callers must expect an exception when IMMgr
    // has no ContactModule.
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
    // A null user is looked up with id 0.
    return contactModule.getContact(userInfo?.userId ?: 0L)
}
