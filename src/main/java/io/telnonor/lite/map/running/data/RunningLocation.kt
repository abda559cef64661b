/*
 * Holds one sample of a run, pairing raw and filtered Android Location fixes with step, pace,
 * distance and timing figures, and turns them into display values. Speed is read as metres per
 * second and distance as metres, and the pace fields are divided by 60 to give minutes. Every
 * getter recomputes from the constructor values on each call. Most getters guard zero or negative
 * inputs by returning "--", "0:00" or 0 rather than dividing.
 */
package io.telnonor.lite.map.running.data

import android.location.Location

import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.utils.MetersUnitUtils

import java.text.DecimalFormat

/**
 * 跑步位置数据类
 */
data class RunningLocation(
    var showLocation: LatAndLng?,
    val rawLocation: Location,
    val filterLocation: Location,
    val stepCount: Int,
    val strideFrequency: Int,
    val strideLength: Int,
    val pace: Int,
    val lastKMPace: Int,
    val totalDistance: Float,
    val speed: Float,
    val currentTime: Long,

    /** 运动时间 */
    val runningTime: Long = 0,
    /** 格式化的运动时间 HH:MM:SS */
    val formattedRunningTime: String = "00:00:00",
    /** 当前瞬时配速（秒/公里）*/
    val currentPace: Int = 0,
    /** 是否从暂停恢复 */
    var isResume: Boolean = false
) {
    // 步幅：有步频显示步频，没步频用速度计算
    val paceStrideLength: String
        get() {
            // A positive strideFrequency is shown as it is; otherwise a figure is estimated from
            // pace, but only when pace exceeds 60, else the raw value is shown.
            return if (strideFrequency > 0) {
                strideFrequency.toString()
            } else {
                if (pace > 60) {
                    // Worked example: pace 360 gives about 2.78 m/s, 166.7 m/min and 16667 cm/min;
                    // with userHeight 170 the stride is 76.5, so the estimate is 217 after
                    // truncation.
                    val speedMetersPerSecond = 1000f / (pace.toFloat())
                    val speedMetersPerMinute = speedMetersPerSecond * 60
                    val speedCentimetersPerMinute = speedMetersPerMinute * 100
                    val userStrideLength = KVUser.userHeight * 0.45f
                    val estimatedStrideFrequency = speedCentimetersPerMinute / userStrideLength
                    // A non-positive estimate falls back to the raw strideFrequency string.
                    if (estimatedStrideFrequency > 0) {
                        estimatedStrideFrequency.toInt().toString()
                    } else {
                        strideFrequency.toString()
                    }
                } else {
                    strideFrequency.toString()
                }
            }
        }

    val paceInMinutes: Float
        get() = if (pace <= 0) 0f else pace / 60f

    val formattedPace: String
        get() {
            if (pace <= 0) return "--"
            // The seconds value returned by getTimeByKm is split into minutes and zero-padded
            // seconds, e.g. 345 becomes 5'45".
            val second = MetersUnitUtils.getTimeByKm(pace.toLong())
            val mininte = second / 60
            val seconds = (second % 60).toString().padStart(2, '0')
            return "${mininte}'${seconds}\""
        }

    val lastKmPaceInMinutes: Float
        get() = if (lastKMPace <= 0) 0f else lastKMPace / 60f

    val formattedLastKmPace: String
        get() {
            // The last-kilometre pace stays "--" until at least 1000 m have been covered.
            if (totalDistance < 1000f || lastKMPace <= 0) return "--"
            val second = MetersUnitUtils.getTimeByKm(lastKMPace.toLong())
            val mininte = second / 60
            val seconds = (second % 60).toString().padStart(2, '0')
            return  "${mininte}'${seconds}\""
        }

    /**
     * 当前瞬时配速（分钟）
     */
    val currentPaceInMinutes: Float
        get() = if (currentPace <= 0) 0f else currentPace / 60f

    /**
     * 格式化的当前瞬时配速
     */
    val formattedCurrentPace: String
        get() {
            // currentPace is formatted directly without getTimeByKm, e.g. 305 becomes "5:05".
            if (currentPace <= 0) return "0:00"
            val minutes = currentPace / 60
            val seconds = (currentPace % 60).toString().padStart(2, '0')
            return "$minutes:$seconds"
        }

    /**
     * 总距离（公里）
     */
    val totalDistanceInKm: Float
        get() = totalDistance / 1000f

    /**
     * 格式化的总距离（0.00格式）
     */
    val formattedTotalDistanceInKm: String
        get() {
            val dis= MetersUnitUtils.getKilometerValueToDouble(totalDistance / 1000f.toDouble())
            return DecimalFormat("0.00").format(dis)
        }

    /**
     * 速度（千米/分钟）
     */
    val speedInKmPerMinute: Float
        get() = speed * 60f / 1000f

    /**
     * 格式化的速度
     */
    val formattedSpeedInKmPerMinute: String
        get() = DecimalFormat("0.00").format(speedInKmPerMinute)

    /**
     * 速度（千米/小时）
     */
    val speedInKmPerHour: Float
        get() = speed * 3.6f

    /**
     * 格式化的速度（小时）
     */
    val formattedSpeedInKmPerHour: String
        get() = DecimalFormat("0.00").format(speedInKmPerHour)

    /**
     * 从速度计算的当前配速（分/公里）
     */
    val currentPaceInMinutesPerKm: Float
        get() {
            if (speed <= 0) return 0f
            // For speed in m/s this gives minutes per kilometre, e.g. 2.5 m/s gives 1000 / 150 ≈
            // 6.67.
            return 1000f / (speed * 60f)
        }

    /**
     * 从速度计算的当前配速（秒/公里）
     */
    val currentPaceInSecondsPerKm: Int
        get() {
            if (speed <= 0) return 0
            // toInt truncates, e.g. 3 m/s gives 333.3, which becomes 333.
            return (1000f / speed).toInt()
        }

    /**
     * 格式化的当前配速（从速度计算）
     */
    val formattedCurrentPaceFromSpeed: String
        get() {
            if (speed <= 0) return "0:00"
            // Same seconds split as above, e.g. 2.5 m/s gives 400 seconds, shown as "6:40".
            val totalSeconds = (1000f / speed).toInt()
            val minutes = totalSeconds / 60
            val seconds = (totalSeconds % 60).toString().padStart(2, '0')
            return "$minutes:$seconds"
        }
}
