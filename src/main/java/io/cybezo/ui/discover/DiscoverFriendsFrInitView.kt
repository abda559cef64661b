/*
 * Asks the registered IM contact module to sync contacts, suspending until the sync returns.
 */
package io.cybezo.ui.discover

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.cybezo.core.log.CTLog

suspend fun syncContacts() {
    val moduleClass = ContactModule::class
    // Logs and throws RuntimeException when ContactModule is absent.
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    (IMMgr.moduleMap[moduleClass] as ContactModule).syncContact()
}
