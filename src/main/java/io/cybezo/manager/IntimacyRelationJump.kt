/*
 * Opens the love-track map for the couple partner when ContactModule reports a couple relation,
 * otherwise navigates to the current user's intimacy relation page. The callback passed to the map
 * dialog launches sendLoveTrackNotice for the partner's uid.
 */
package io.cybezo.manager

import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.NavService
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 从 IMMgr 取已注册的 ContactModule，未注册时报错
private fun getContactModule(): ContactModule {
    val clazz = ContactModule::class
    // Throws instead of returning null, so callers get either a ContactModule or an exception.
    if (!IMMgr.moduleMap.containsKey(clazz)) {
        CTLog.e("GETModule", "no module:$clazz")
        throw RuntimeException("no module:$clazz reg")
    }
    return IMMgr.moduleMap[clazz] as ContactModule
}

suspend fun intimacyRelationJump(from: String,activity: BaseTelnonorActivity){

    val contactModule = getContactModule()
    contactModule.getCoupleRelation()?.let {
        val userId = it.uid
        val contactModule = getContactModule()
        val temp = contactModule.getLocalLocationData(userId)
        // A missing local record counts as 0, so location is treated as shared unless
        // notShareLocationToMe is nonzero.
        val isShareLocation = (temp?.notShareLocationToMe ?: 0) == 0
        DialogUtils.checkAndOpenLoveTrackMap(activity, activity, userId, it.showUserName, isShareLocation, from = from) {
            (activity as CoroutineScope).launch { sendLoveTrackNotice(userId) }
        }
    } ?: NavService.commonNav.openIntimacyRelation(UserCenter.currUid, from)
}
