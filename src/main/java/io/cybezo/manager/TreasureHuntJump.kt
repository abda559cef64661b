/*
 * Fetches the competition configured as the treasure activity and opens the treasure hunt points
 * page for its id; a failed call or null id does nothing.
 */
package io.cybezo.manager

import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ConfigUtil
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

// 跳转寻宝积分主页
suspend fun treasureHuntJump(from: String) {
    val treasureActivityId = ConfigUtil.getTreasureActivityId()
    when(val ret = TelnonorRepo.api.getCompetitionInfo(treasureActivityId)){
        is ApiResult.Success-> ret.data.id?.let {
            NavService.mapNav.openTreasureHuntIntegralMain(it,from)
        }
        else -> {}
    }
}
