/*
 * Sends the user update {configData: {locMode}} through the UserCenter instance for the
 * application context.
 */
package io.cybezo

import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter

internal suspend fun updateBatterySetting(locMode: Int) {
    val data = hashMapOf<String, Any>().apply {
        put("configData", hashMapOf<String, Any>().apply {
            put("locMode", locMode)
        })
    }
    UserCenter.getInstance(BaseApplication.appContext).update(data)
}
