/*
 * Immutable pair of a session id and an Android View, which stays referenced while this object
 * lives.
 */
package io.cybezo.data.im

import android.view.View

data class MissYouEventBusInfo(val sessionId: String, val view: View)
