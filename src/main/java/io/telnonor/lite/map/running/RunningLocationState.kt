package io.telnonor.lite.map.running

/**
 * 持有跑步的步数、距离和每公里配速状态
 */
data class RunningLocationState(
    val initialStepCount:Int?,
    val currentStepCount:Int,
    val totalDistance:Float,
    val lastKmStartDistance:Float,
    val lastKmStartTime:Long = 0,
    val lastCompletedKilometerPace:Int = 0
)
