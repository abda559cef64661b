/*
 * Reads the treasure activity id, requests its config, and stores the data only on
 * ApiResult.Success, ignoring every other result.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.utils.ConfigUtil
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

/**
 * 获取寻宝配置信息
 */
internal suspend fun loadTHConfig() {
    val activityId = ConfigUtil.getTreasureActivityId()
    val arg = TelnonorRepo.api.getTHConfig(activityId)
    if (arg is ApiResult.Success) {
        ConfigUtil.setThConfig(arg.data)
    }
}
