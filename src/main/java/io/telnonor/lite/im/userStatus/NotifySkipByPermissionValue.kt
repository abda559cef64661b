/*
 * Waits 200 ms, then passes the given value to the optional callback.
 */
package io.telnonor.lite.im.userStatus

import kotlinx.coroutines.delay

internal suspend fun notifySkipByPermissionValue(
    callBack: ((state: Boolean) -> Unit)?,
    value: Boolean,
) {
    delay(200)
    callBack?.invoke(value)
}
