/*
 * Defines initialising with a context and fetching a push token by callback.
 */
package io.telnonor.push

import android.content.Context

interface INotificationManager {
    fun getToken(ret: (String) -> Unit)
    fun init(context: Context)
}
