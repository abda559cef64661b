/*
 * Turns each running-feature user action into one analytics call. The call is a button click
 * tagged with its page name, a bare event, an event with a one-key parameter map, or a page open
 * with parameters. The methods keep no state and may be called in any order.
 */
package io.telnonor.lite.map.running.utils

import io.telnonor.lite.analyze.Analyze

object RunningAnalyzeUtils {

    /**
     * 点击地图跑圈入口
     */
    fun clickMapEntry() {
        Analyze.clickBtn("run", "map_main")
    }

    /**
     * 打开地图跑圈主页面
     */
    fun openRunningMain() {
        Analyze.event("run_enter")
    }

    /**
     * 关闭地图跑圈主页面
     * @param time 停留时长
     */
    fun closeRunningMain(time: Long) {
        // The duration is passed through under the key duration exactly as the caller gives it.
        val map = mutableMapOf<String, Any?>()
        map["duration"] = time
        Analyze.event("run_exit", map)
    }

    /**
     * 开始跑圈
     */
    fun clickRunningGo() {
        Analyze.clickBtn("run_go", "run")
    }

    /**
     * 跑步暂停
     */
    fun clickRunningPause() {
        Analyze.clickBtn("run_time_out", "run")
    }

    /**
     * 继续跑步
     */
    fun clickRunningStart() {
        Analyze.clickBtn("run_continue", "run")
    }

    /**
     * 跑圈结束
     */
    fun clickRunningStop() {
        Analyze.clickBtn("run_end", "run")
    }

    /**
     * 弹出无法保存提示框
     */
    fun showNotSaveDialog() {
        Analyze.event("run_unable_save_pop")
    }

    /**
     * @param action 无法保存提示框中的操作
     */
    fun notSaveDialogAction(action: String) {
        // The action string is sent unchanged, so callers decide which values appear.
        val map = mutableMapOf<String, Any?>()
        map["action"] = action
        Analyze.event("run_unable_save_pop_action", map)
    }

    /**
     * 异常弹窗
     */

    fun showExceptionDialog() {
        Analyze.event("run_exceptions_pop")
    }

    /**
     * @param action 异常弹窗中的操作
     */
    fun exceptionDialogAction(action: String) {
        val map = mutableMapOf<String, Any?>()
        map["action"] = action
        Analyze.event("run_exceptions_pop_action", map)
    }

    /**
     * 打开跑圈详情页面
     * @param from 打开跑圈详情页面的来源
     */
    fun openRunningDetails(from: String) {
        // Page-open parameters use a non-null value map, unlike the event maps above.
        val map = mutableMapOf<String, Any>()
        map["from"] = from
        Analyze.openPage("run_data", map)
    }

    /**
     * 打开跑圈历史记录
     * @param status 历史记录的筛选状态
     */
    fun openRunningHistory(status: Int) {
        // The filter status is sent as an Int under the key status.
        val map = mutableMapOf<String, Any>()
        map["status"] = status
        Analyze.openPage("run_record", map)
    }

    /**
     * 跑圈分享
     */
    fun clickRunningShare() {
        // The share click is credited to the run_data page, which openRunningDetails reports
        // opening.
        Analyze.clickBtn("run_share", "run_data")
    }
}
