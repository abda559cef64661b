/*
 * Looks up the icon currently in use in the fetched config and, if that icon should no longer be
 * used, switches to icon 1.
 */
package io.cybezo

import io.telnonor.lite.app.IconSwitcher
import io.telnonor.lite.common.Constant
import io.telnonor.lite.net.CommonRepo
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore

internal suspend fun MainActivity.updateIcon(currIconId: Int) {
    val result = CommonRepo.api.getIconConfig()
    // A failed config request leaves the icon as it is.
    if (result !is ApiResult.Success) {
        return
    }
    val icon = result.data.find { it.id == currIconId }
    run l@{
        if (icon != null) {
            // An obtain 3 icon goes back to 1 only when there is a current user whose member
            // status is known and false.
            if (icon.obtain == 3) {
                val user = UserCenter.getInstance(this).currUser
                user?.run {
                    if (profile.member?.isMember() == false &&
                        IconSwitcher.switchIcon(this@updateIcon, 1)
                    ) {
                        // The stored icon id changes only when switchIcon returns true.
                        UTSPStore.put(Constant.iconKey, 1)
                    }
                }
                // Leaves run, so obtain 3 icons skip the expiry check.
                return@l
            }
            // Expired means a countdown is present, expireTime is above 0 and the countdown is at
            // most 0, such as countdown 0 with expireTime 1.
            if (icon.expireCountDownSecond != null && icon.expireTime > 0 && icon.expireCountDownSecond!! <= 0) {
                if (IconSwitcher.switchIcon(this@updateIcon, 1)) {
                    UTSPStore.put(Constant.iconKey, 1)
                }

            }
        }
    }
}
