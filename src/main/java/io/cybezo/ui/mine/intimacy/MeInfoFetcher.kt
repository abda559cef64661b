/*
 * Looks up the stored contact for the "me" side of a couple. The contact module must already be
 * registered in IMMgr's module map, or this throws.
 */
package io.cybezo.ui.mine.intimacy

import io.telnonor.lite.data.intimacy.IntimacyData
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.cybezo.core.log.CTLog

suspend fun fetchMeInfo(intimacyData: IntimacyData): ContactEntity? {
    val moduleClass = ContactModule::class
    // The contact module has to be registered with IMMgr before it can be used
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
    val uid = intimacyData.couple.me.userId
    // Null comes straight from getContact when no contact is found.
    return contactModule.getContact(uid)
}
