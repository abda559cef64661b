package io.cybezo

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.CompleteBonus
import io.cybezo.net.TelnonorRepo

/**
 * Opening the app completes the couple's daily login task (daily task type 0, item 0, the id
 * its list entry carries). Without a couple there is no couple task; a task already done or a
 * failed list request sends nothing.
 */
suspend fun bonusTask() {
    val couple = IMMgr.getModule<ContactModule>().getCoupleRelation() ?: return
    val result = TelnonorRepo.api.getCouplesBonuss()
    if (result is ApiResult.Success && !result.data.dailyTask.login) {
        TelnonorRepo.api.completeBonus(CompleteBonus(KVUser.getUserId(), couple.uid, 0, 0))
    }
}
