/*
 * Suspends for 200 ms, then passes the given result to the callback; a null callback is skipped.
 */
package io.telnonor.lite.im.userStatus

import kotlinx.coroutines.delay

suspend fun switchSkipByPermissionResultDelay(callBack: ((Boolean) -> Unit)?, result: Boolean) {
    delay(200)
    callBack?.invoke(result)
}
