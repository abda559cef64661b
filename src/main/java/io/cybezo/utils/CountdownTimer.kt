/*
 * Counts down from a fixed total on the main thread and reports each remaining time as an HH:mm:ss
 * string. start launches a coroutine that calls onTick, waits one interval, and repeats until the
 * time runs out, then calls onFinish. cancel stops that coroutine.
 */
package io.cybezo.utils

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 1. 定义一个倒计时类
class CountdownTimer(
    private val totalTimeMillis: Long,
    private val intervalMillis: Long,
    private val onTick: (String) -> Unit, // 显示剩余时间的回调（格式化字符串）
    private val onFinish: () -> Unit // 倒计时结束的回调
) {
    private var job: Job? = null

    // 启动倒计时
    fun start() {
        job = CoroutineScope(Dispatchers.Main).launch {
            var remainingTime = totalTimeMillis
            while (remainingTime > 0) {
                // The tick comes before the delay, so the first string shows the full total. For
                // example, 3000 ms at 1000 ms steps shows 00:00:03, 00:00:02 and 00:00:01.
                onTick(formatTime(remainingTime))
                delay(intervalMillis)
                // If the interval does not divide the total, this goes below zero and ends the
                // loop without a tick for that step.
                remainingTime -= intervalMillis
            }
            // This runs only if the loop ends without the job being cancelled.
            onFinish()
        }
    }

    // 停止倒计时
    fun cancel() {
        // Calling this before start does nothing, because job is still null.
        job?.cancel()
    }

    // 格式化剩余时间为 HH:mm:ss
    private fun formatTime(millis: Long): String {
        // Hours are not wrapped, so 25 hours shows as 25:00:00.
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
