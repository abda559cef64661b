/*
 * Runs the callback only when the given user is the couple partner held by the registered contact
 * module. Otherwise it shows the not-lover tips dialog.
 */
package io.cybezo.ui.im

import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.cybezo.core.log.CTLog

suspend fun verifyCoupleRelationShip(userId: Long, fragment: IMNoticeFragment, callback: () -> Unit) {
    val moduleClass = ContactModule::class
    // Throws when the contact module is not registered, so neither the callback nor the dialog
    // runs.
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
    val relation = contactModule.getCoupleRelation()
    // A null couple relation makes this comparison false, which shows the dialog.
    if (relation?.uid == userId) {
        callback()
    } else {
        DialogUtils.showNotLoverTips(fragment.context, fragment)
    }
}
