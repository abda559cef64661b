/*
 * Looks up the ContactModule registered with IMMgr and asks it for the contact of the item's
 * userId.
 */
package io.cybezo.ui.mine.planet

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.core.log.CTLog

class ContactEntityLoader(private val data: NowLocationResult) {
    suspend fun load(): ContactEntity? {
        val moduleClass = ContactModule::class
        // The contact module must have been registered with IMMgr beforehand
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            // Logs the missing module before throwing, so callers must handle or prevent this
            // failure.
            throw RuntimeException("no module:$moduleClass reg")
        }
        val module = IMMgr.moduleMap[moduleClass] as ContactModule
        // The result may be null, and callers fall back to defaults.
        return module.getContact(data.userId)
    }
}
