/*
 * Contract for auto-play permission checks: callers run initPermission first, then check sessions
 * and report switch or mute changes as they happen.
 */
package io.telnonor.lite.player.im

interface IAutoPlayPermission {
    /**
     * 初始化权限信息，需要提前initPermission()，让权限全量信息注入
     */
    suspend fun initPermission()

    /**
     * 设置全局开关
     */
    var globalSwitch: Boolean

    /**
     * 检测权限
     */
    suspend fun checkPermission(sessionId: String): Boolean

    /**
     * 更新用户权限变更
     */
    fun addUserSwitchChange(sessionId: String, isOpen: Boolean)

    fun addUserMuteChange(sessionId: String, isOpen: Boolean)

}
