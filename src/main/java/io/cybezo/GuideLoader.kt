package io.cybezo

import io.telnonor.lite.utils.KVUser
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

/**
 * guideBusiness 1 is the inter-phone guide, the one IMInterPhoneGuideFragment saves as complete.
 * The server's answer sets the local flag; a failed call leaves it unchanged.
 */
suspend fun loadGuide() {
    when (val it = TelnonorRepo.userApi.getGuideComplete(1)) {
        is ApiResult.Success -> {
            KVUser.showInterPhoneGuideStatus = it.data.result == true
        }

        else -> {

        }
    }
}
