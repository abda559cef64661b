/*
 * Waits 200 ms, then passes true to the optional callback.
 */
package io.telnonor.lite.im.userStatus

import kotlinx.coroutines.delay

internal suspend fun notifySkipByPermission(
    callBack: ((state: Boolean) -> Unit)?,
) {
    delay(200)
    callBack?.invoke(true)
}
