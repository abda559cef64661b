/*
 * Decides whether a notice may jump to its path and reports the answer through ret. The
 * private-chat and relation-lovers paths require the ext data's user to be a Couple contact; any
 * other path reports true.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyExtData
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.data.RelationShip
import io.cybezo.utwidget.utils.i18n

suspend fun verifyJump(pathStr: String?, extData: NotifyExtData?, ret: (b: Boolean) -> Unit) {
    // No path: nothing to report
    if (pathStr == null) return
    when (pathStr) {
        "private-chat", "relation-lovers" -> {
            // Missing ext data or a missing user id reports false without a toast.
            if (null == extData || null == extData.userId) {
                ret(false)
            } else {
                val moduleClass = ContactModule::class
                // Throws when the contact module is not registered, and ret is never called in
                // that case.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                // The userId was checked for null just above.
                val relation = contactModule.getContact(extData.userId!!)
                // A missing contact, or one whose relationShip is not Couple, gets a toast and
                // false.
                if (relation != null && relation.relationShip == RelationShip.Couple.value) {
                    ret(true)
                } else {
                    i18n("cp_single_toast").toast()
                    ret(false)
                }
            }
        }

        else -> {
            ret(true)
        }

    }
}
