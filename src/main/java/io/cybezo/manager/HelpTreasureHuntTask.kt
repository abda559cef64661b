/*
 * Asks the server to record a treasure-hunt help for the given user and activity, then shows a
 * success popup with the returned count or a failure popup with the returned reason.
 */
package io.cybezo.manager

import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.HelpTreasureHuntRequest
import io.cybezo.data.HelpTreasureHuntResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.map.popup.HelpFailurePop
import io.cybezo.ui.map.popup.HelpSucceedPop

/** 深链互助 处理 */
suspend fun helpTreasureHuntTask(userId: String, activityId: String, activity: BaseTelnonorActivity) {
    // Both ids must be decimal integer strings; otherwise toInt throws NumberFormatException.
    val enAreaRequest = HelpTreasureHuntRequest(userId.toInt(), activityId.toInt())
    val result = TelnonorRepo.api.helpTreasureHunt(enAreaRequest)
    if (result is ApiResult.Success<HelpTreasureHuntResult>) {
        if (result.data.success) {
            HelpSucceedPop(activity, count = result.data.data).showPopupWindow()
        } else {
            HelpFailurePop(activity, result.data.reason, "share_link").showPopupWindow()
        }
    } else {
        // Any non-success result shows the failure popup with reason code 5.
        HelpFailurePop(activity, 5, "share_link").showPopupWindow()
    }
}
