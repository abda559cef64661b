/*
 * Suspends the calling coroutine for 200 ms, then invokes the callback with true; a null callback
 * is skipped.
 */
package io.telnonor.lite.im.userStatus

import kotlinx.coroutines.delay

suspend fun switchSkipByPermissionDelay(callBack: ((Boolean) -> Unit)?) {
    delay(200)
    callBack?.invoke(true)
}
