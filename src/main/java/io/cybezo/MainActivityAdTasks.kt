package io.cybezo

import io.cybezo.core.user.UserCenter
import io.telnonor.lite.ad.ADHolder
import io.telnonor.lite.ad.ADState
import kotlinx.coroutines.delay

/** How long the open-app ad stays on screen once it is displayed. */
private const val OPEN_APP_AD_SHOW_TIME = 5000L

/**
 * Waits out what is left of the open-app ad's budget; an ad that loaded but has not been
 * displayed by then is given up as failed, so its observer removes and destroys it.
 */
suspend fun awaitOpenAdTimeout(left: Long, activity: MainActivity, holder: ADHolder) {
    delay(left)
    if (activity.isFinishing || holder.isDisplay) return
    holder.state.value = ADState.FAILED
}

/** Closes the displayed open-app ad after its show time: the HIDDEN state removes it. */
suspend fun closeOpenAppAdAfterDelay(activity: MainActivity, holder: ADHolder) {
    delay(OPEN_APP_AD_SHOW_TIME)
    if (activity.isFinishing) return
    holder.state.value = ADState.HIDDEN
}

/** Fetches the user's profile again so the replaced avatar reaches the cached user. */
suspend fun refreshUserAvatar(activity: MainActivity) {
    UserCenter.getInstance(activity.applicationContext).fetchProfile()
}
