/*
 * Handles a link into the intimacy pages. It fetches the current user's intimacy data. When the
 * partner's request status is 1, it opens the friend memorial page for the link's relateId;
 * otherwise it opens the intimacy relation page.
 */
package io.cybezo.manager

import android.net.Uri
import androidx.fragment.app.FragmentManager
import io.telnonor.lite.nav.NavService
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo

/** 深链入亲密关系页 处理 */
suspend fun relationNavTask(jumpUri: Uri, supportFragmentManager: FragmentManager, from: String) {
    val relateId = jumpUri.getQueryParameter("relateId")

    val uid = UserCenter.currUid
    var status = -1 //好友申请状态
    val result = TelnonorRepo.mineApi.intimacy(uid)
    if (result is ApiResult.Success) {
        // A failed fetch keeps status at -1, which routes to the relation page.
        status = if (result.data.couple.her.requestStatus == 1) 0 else -1
    }
    val fragments = supportFragmentManager.fragments
    val toPage = {
        if (fragments.size > 0 && fragments[fragments.size - 1].javaClass.simpleName != "RelationFragment") {
            NavService.commonNav.openIntimacyRelation(uid, from)
        }
    }
    if (status == 0) {
        if (fragments.size > 0 && fragments[fragments.size - 1].javaClass.simpleName != "FriendMemorialFragment") {
            if (relateId != null) {
                // A null, non-numeric or zero id opens nothing.
                val toUid = relateId.toLongOrNull() ?: 0L
                if (toUid != 0L) {
                    NavService.commonNav.openFriendMemorial(toUid, from)
                }
            }
        }
    } else {
        toPage.invoke()
    }
}
