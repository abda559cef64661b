/*
 * Push provider contract: set it up with a Context, set the session and notification display, then
 * receive the token through a callback.
 */
package io.telnonor.lite.push

import android.content.Context

interface IPushProvider {
    fun init(context: Context)
    fun setCurrSessionId(sessionId: String)
    fun isShowNotification(isShowNotification: Boolean)
    fun isShowNotificationBackGround(isShowNotificationBackGround: Boolean)
    fun getToken(ret: (String) -> Unit)
}
