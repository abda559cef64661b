/*
 * Opens the personal world page for a user id given as text. The current user's own world opens
 * directly. For anyone else, it opens that user's world flagged as a stranger, unless the contact
 * list shows another relation.
 */
package io.cybezo.manager

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.NavService
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import kotlin.reflect.KClass

/** 深链跳个人世界处理 */
suspend fun personalWorldNavTask(userId: String, from: String) {
    // Non-numeric ids throw NumberFormatException.
    val toUid = userId.toLong()
    if (toUid == UserCenter.currUid) {
        NavService.mapNav.openPersonalWorld(from = from)
    } else {
        // 从IM模块表中取联系人模块，未注册时报错
        val moduleClass: KClass<ContactModule> = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
        // A user missing from contacts counts as a stranger.
        val relation = contactModule.getContactById(toUid)?.relation ?: UserRelation.Stranger.value
        NavService.mapNav.openPersonalWorld(
            toUid, isStranger = UserRelation.isStranger(relation), from = from
        )
    }
}
