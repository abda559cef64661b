/*
 * Holds app-wide keys and process-level flags in the companion object, with first-launch detection
 * persisted in UTSPStore.
 */
package io.telnonor.lite.base

import io.cybezo.core.base.BaseApplication
import io.cybezo.core.utils.UTSPStore

open class BaseModuleApp : BaseApplication() {
    companion object {
        const val DAY_ONE_REPORT_TIME_KEY = "io.cybezo.app.day.one.report.time"
        const val DAY_SEVEN_REPORT_TIME_KEY = "io.cybezo.app.day.seven.report.time"
        const val FIRST_START_KEY = "io.cybezo.app.first.start"
        const val FIRST_START_TIME_KEY = "io.cybezo.app.first.start.time"
        // 是否已上传 FCM token
        var isUploadFCMToken = false
        // 是否是冷启动
        var isColdStart = true
        // 冷启动第一次进来的时间戳
        var startTime = System.currentTimeMillis()

        const val INTENT_CHANGE_MAP = "io.cybezo.broadcast.intent.change_map"

        // 首次读取时写入标记，之后返回已存储的值
        val isFirstStart: Boolean
            get() = if (UTSPStore.contains(FIRST_START_KEY)) {
                UTSPStore.getBoolean(FIRST_START_KEY)
            } else {
                // Storing false means every later read, including on later launches, returns
                // false, so true is seen only once unless the key is cleared.
                UTSPStore.put(FIRST_START_KEY, false)
                true
            }
    }
}
