package io.cybezo.core.running.state

/**
 * Data class representing the current state of a running session
 */
data class RunningState(
    val duration: Long = 0L, // Running duration in milliseconds
    val distance: Float = 0f, // Distance in kilometers
    val steps: Int = 0, // Number of steps taken
    val cadence: Int = 0, // Steps per minute
    val pace: Float = 0f, // Instant pace in min/km
    val recentPace: Float = 0f, // Pace over last minute in min/km
    val lastKmPace: Float = 0f, // Real pace for the last completed kilometer in min/km
    val calories: Int = 0, // Calories burned
    val elevation: Float = 0f, // Elevation gain in meters
    val speed: Float = 0f, // Instant speed in m/s
    val latitude: Double = 0.0, // Current GPS latitude
    val longitude: Double = 0.0, // Current GPS longitude
    val accuracy: Float = 0f, // GPS accuracy in meters
    val bearing: Float = 0f, // Device bearing in degrees
    val accelerometerData: Triple<Float, Float, Float> = Triple(0f, 0f, 0f), // x, y, z acceleration
    val gyroscopeData: Triple<Float, Float, Float> = Triple(0f, 0f, 0f), // x, y, z rotation
    val magneticData: Triple<Float, Float, Float> = Triple(0f, 0f, 0f)  // x, y, z magnetic field
)
