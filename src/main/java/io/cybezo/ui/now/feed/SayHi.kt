/*
 * Suspends while IMSendMessageHelper sends a say-hi message to the item's userId.
 */
package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.ui.im.IMSendMessageHelper

internal suspend fun sayHi(data: NowLocationResult) {
    IMSendMessageHelper.toSayHi(data.userId)
}
