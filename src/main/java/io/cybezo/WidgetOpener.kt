/*
 * Sends an open-widget request with the widget id and the current user id; the response is
 * ignored.
 */
package io.cybezo

import io.telnonor.lite.net.CommonRepo
import io.cybezo.core.user.UserCenter

suspend fun openWidget(widgetId: String) {
        CommonRepo.api.openByWidgets(
            mapOf(
                "type" to widgetId,
                "userId" to UserCenter.currUid
            )
        )
}
