package io.cybezo.ui.im

import io.telnonor.lite.analyze.Analyze
import io.cybezo.core.user.data.FriendInfo

/**
 * Analytics of the chat screen.
 */
object BuriedPointUtil {

    /**
     * The robot's guidance card was closed: [type] 1 by its next button, 2 by its close button.
     */
    fun guideClose(type: Int, userInfo: FriendInfo) {
        Analyze.event(
            "robot_guide_close",
            mapOf("type" to type, "upal_id" to userInfo.userId)
        )
    }
}
