package io.cybezo.ui.mine.intimacy

import io.telnonor.lite.data.intimacy.Couple
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.cybezo.core.log.CTLog

/**
 * Throws when ContactModule is not registered with IMMgr. A null result comes only from
 * getContact.
 */
suspend fun RelationFragment.fetchHerContact(lover: Couple): ContactEntity? {
    val clazz = ContactModule::class
    // the contact module has to be registered with IMMgr before it can be used
    if (!IMMgr.moduleMap.containsKey(clazz)) {
        CTLog.e("GETModule", "no module:$clazz")
        throw RuntimeException("no module:$clazz reg")
    }
    // The cast holds only while the entry stored under ContactModule::class is a ContactModule.
    val module = IMMgr.moduleMap[clazz] as ContactModule
    return module.getContact(lover.her.userId)
}
