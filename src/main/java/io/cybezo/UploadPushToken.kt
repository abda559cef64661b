/*
 * Uploads a push token for the current user, with platform 2 and the user id as a string, then
 * logs the result.
 */
package io.cybezo

import android.content.Context
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo

internal suspend fun uploadPushToken(ctx: Context, token: String) {
    // With no current user, nothing is sent.
    val user = UserCenter.getInstance(ctx).currUser ?: return

    val result = TelnonorRepo.api.uploadFcmToken(hashMapOf<String, Any>().apply {
        put("platform", 2)
        put("jpushToken", token)
        put("uid", user.id.toString())
    })
    CTLog.d("uploadPushToken:$token,$result")
}
