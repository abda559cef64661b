/*
 * Refreshes the app configuration through a suspending call when MainActivity resumes.
 */
package io.cybezo

import io.telnonor.lite.utils.ConfigUtil

/**
 * app resume,刷新配置
 */
suspend fun MainActivity.refreshConfigOnResume() {
    ConfigUtil.updateConfig()
}
