/*
 * Tracks the device's position through Android's LocationManager, adds up the distance between
 * accepted fixes in kilometres and publishes the latest reading as a StateFlow of LocationData.
 * startTracking registers this object as listener for the GPS and network providers that are
 * enabled at that moment, then seeds the reading from a last known fix. Each fix reaching
 * onLocationChanged is checked by isValidLocation against the anchor kept in lastLocation and
 * lastLocationTime; only accepted fixes add distance and move the anchor. stopTracking pauses and
 * unregisters, and resetDistance clears the totals and returns the tracker to its idle state.
 */
package io.cybezo.core.running.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import kotlin.text.trimIndent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LocationTracker(context: Context) : LocationListener {
    companion object {
        private const val TAG = "LocationTracker"
        /**
         * Fixes arriving sooner than this after the last accepted fix are rejected in
         * isValidLocation.
         */
        private const val MIN_TIME_BETWEEN_UPDATES = 1000L // 1 second in milliseconds
        private const val MIN_DISTANCE_THRESHOLD = 0.003f
        private const val LOCATION_UPDATE_INTERVAL = 1000L  // 1 second in milliseconds
        private const val LOCATION_UPDATE_DISTANCE = 1f     // meters, minimum distance between location updates
        private const val MIN_SPEED = 0.5f                 // minimum speed in m/s
        /**
         * Upper speed bound in m/s, used both for a fix's reported speed and for the largest jump
         * allowed from the anchor.
         */
        private const val MAX_SPEED_THRESHOLD = 8.33f      
        /**
         * Used as a maximum: fixes whose accuracy radius is larger, or which report no accuracy,
         * are rejected.
         */
        private const val MIN_ACCURACY = 20f               // maximum accepted accuracy radius in meters
    }

    /**
     * Immutable snapshot; every update publishes a new instance or copy, and the StateFlow emits
     * only when it differs from the current one.
     */
    data class LocationData(
        val distance: Float = 0f,    // in kilometers
        val speed: Float = 0f,       // in m/s
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val accuracy: Float = 0f,    // Current accuracy in meters
        val bearing: Float = 0f      // Heading in degrees
    )

    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val appContext = context.applicationContext
    
    /**
     * Written only inside this class; observers read it through locationData.
     */
    private val _locationData = MutableStateFlow(LocationData())
    val locationData: StateFlow<LocationData> = _locationData.asStateFlow()

    private var lastLocation: Location? = null
    /**
     * elapsedRealtime in ms of the last accepted fix, where 0 means none yet; only
     * onLocationChanged sets it, and neither startTracking nor resetDistance clears it.
     */
    private var lastLocationTime: Long = 0
    private var isTracking = false
    private var isPaused = false
    private var totalDistance = 0f // in kilometers
    /**
     * Used only in the log output.
     */
    private var locationUpdateCount = 0
    private var isFirstLocation = true

    fun startTracking() {
        Log.d(TAG, "Starting location tracking")
        isTracking = true
        isPaused = false
        // The first live fix after a start only sets the anchor, so the gap since the last
        // session, or since the last known fix, is never counted as distance.
        isFirstLocation = true
        
        // Remove any existing updates
        stopLocationUpdates()
        
        // Check if location providers are available
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        
        Log.d(TAG, "GPS enabled: $isGpsEnabled, Network enabled: $isNetworkEnabled")

        // Request location updates from both providers
        if (isGpsEnabled) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                LOCATION_UPDATE_INTERVAL,
                LOCATION_UPDATE_DISTANCE,
                this
            )
            Log.d(TAG, "GPS location updates requested")
        }
        
        if (isNetworkEnabled) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                LOCATION_UPDATE_INTERVAL,
                LOCATION_UPDATE_DISTANCE,
                this
            )
            Log.d(TAG, "Network location updates requested")
        }

        if (isGpsEnabled || isNetworkEnabled) {
            // Try to get last known location
            val lastKnownLocation = if (isGpsEnabled) {
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            } else {
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }

            lastKnownLocation?.let { location ->
                Log.d(TAG, "Last known location: ${location.latitude}, ${location.longitude}")
                // Only update the location data without calculating distance
                updateLocationDataOnly(location)
            }
        }

        _locationData.value = _locationData.value
    }

    fun stopTracking() {
        // isTracking stays true after a stop and is cleared only by resetDistance, so later stop
        // calls run again.
        if (!isTracking) return // Don't stop if not started
        
        Log.d(TAG, "Stopping location tracking")
        // Updates still delivered after removeUpdates are dropped by the isPaused check in
        // onLocationChanged.
        isPaused = true
        stopLocationUpdates()
        
        // Reset speed to 0 when paused
        _locationData.value = _locationData.value.copy(speed = 0f)
    }

    private fun stopLocationUpdates() {
        // Failures are logged and swallowed, so start and reset go on with their other steps.
        try {
            locationManager.removeUpdates(this)
            Log.d(TAG, "Location updates removed")
        } catch (e: Exception) {
            Log.e(TAG, "Error removing location updates: ${e.message}")
        }
    }

    fun resetDistance() {
        Log.d(TAG, "Resetting distance")
        totalDistance = 0f
        lastLocation = null
        isFirstLocation = true
        // Publishing the defaults zeroes the coordinates as well as the distance and speed.
        _locationData.value = LocationData()
        // Stop tracking when reset
        stopLocationUpdates()
        isTracking = false
        isPaused = false
    }

    /**
     * Replaces everything but distance with the fix's values, using 0 for any missing value, and
     * makes the fix the new anchor.
     */
    private fun updateLocationDataOnly(location: Location) {
        _locationData.value = _locationData.value.copy(
            speed = if (location.hasSpeed()) location.speed else 0f,
            latitude = location.latitude,
            longitude = location.longitude,
            accuracy = if (location.hasAccuracy()) location.accuracy else 0f,
            bearing = if (location.hasBearing()) location.bearing else 0f
        )
        lastLocation = location
    }

    /**
     * Checks run in order: accuracy, reported speed, time since the last accepted fix, then
     * distance from the anchor. A fix reporting a speed below 0.5 m/s is rejected, so fixes taken
     * while standing still never count.
     */
    private fun isValidLocation(location: Location): Boolean {
        // Check accuracy
        if (!location.hasAccuracy() || location.accuracy > MIN_ACCURACY) {
            Log.d(TAG, "Location accuracy too low (${location.accuracy}m)")
            return false
        }

        // Check speed if available
        if (location.hasSpeed()) {
            val speedInMs = location.speed
            if (speedInMs > MAX_SPEED_THRESHOLD || speedInMs < MIN_SPEED) {
                Log.d(TAG, "Speed invalid (${speedInMs}m/s)")
                return false
            }
        }

        // Check time between updates
        val currentTime = SystemClock.elapsedRealtime()
        // While lastLocationTime is 0 this check is skipped.
        if (lastLocationTime > 0 && currentTime - lastLocationTime < MIN_TIME_BETWEEN_UPDATES) {
            Log.d(TAG, "Location update too frequent (${currentTime - lastLocationTime}ms)")
            return false
        }

        // Check distance from last location if available
        lastLocation?.let { last ->
            val distanceMeters = location.distanceTo(last)
            
            // Minimum distance check (3m)
            if (distanceMeters < 3f) {
                Log.d(TAG, "Distance too small (${distanceMeters}m)")
                return false
            }

            // Maximum reasonable distance check
            val timeDiff = currentTime - lastLocationTime
            // The elapsed time is in ms, hence the division. For example, 1500 ms after the last
            // accepted fix the limit is 8.33 × 1500 / 1000 ≈ 12.5 m, so a 15 m jump is rejected.
            // When lastLocationTime is 0, timeDiff is the whole elapsedRealtime, so the limit is
            // very large.
            val maxPossibleDistance = (MAX_SPEED_THRESHOLD * timeDiff / 1000).toFloat()
            if (distanceMeters > maxPossibleDistance) {
                Log.d(TAG, "Distance too large (${distanceMeters}m > ${maxPossibleDistance}m)")
                return false
            }
        }
        
        return true
    }

    override fun onLocationChanged(location: Location) {
        if (isPaused) {
            return // Don't update if paused
        }

        // Exceptions are logged here rather than thrown back to the location manager's callback.
        try {
            val currentTime = SystemClock.elapsedRealtime()
            locationUpdateCount++

            // Log location update details
            Log.d(TAG, """
                Location received from ${location.provider}:
                Speed: ${location.speed} m/s
                Location: ${location.latitude}, ${location.longitude}
                Accuracy: ${location.accuracy} m
                Bearing: ${location.bearing}°
                Update count: $locationUpdateCount
            """.trimIndent())

            if (isFirstLocation) {
                Log.d(TAG, "First location received, not calculating distance")
                updateLocationDataOnly(location)
                isFirstLocation = false
                return
            }

            // Validate location before processing
            if (!isValidLocation(location)) {
                // A rejected fix updates the published reading but keeps the previous anchor, so
                // the next distance is measured from that anchor.
                val anchor = lastLocation
                // updateLocationDataOnly also moves lastLocation, which is why the anchor is saved
                // before this call and restored after it.
                updateLocationDataOnly(location)
                lastLocation = anchor
                return
            }

            // Update timestamp
            lastLocationTime = currentTime

            // Calculate distance and update data
            lastLocation?.let { previousLocation ->
                val distance = location.distanceTo(previousLocation)
                // Only update distance if movement is significant
                if (distance > 3f) {  // Minimum 3 meters movement
                    val distanceKm = distance / 1000f
                    totalDistance += distanceKm
                    Log.d(TAG, "Distance updated: +${distanceKm} km (Total: ${totalDistance} km)")
                } else {
                    Log.d(TAG, "Distance change too small (${distance}m)")
                }
            }

            // Update location data
            _locationData.value = LocationData(
                distance = totalDistance,
                speed = if (location.hasSpeed()) location.speed else calculateSpeed(location),
                latitude = location.latitude,
                longitude = location.longitude,
                accuracy = if (location.hasAccuracy()) location.accuracy else 0f,
                bearing = if (location.hasBearing()) location.bearing else 0f
            )

            // This must come after building LocationData, because calculateSpeed reads
            // lastLocation as the previous fix.
            lastLocation = location
        } catch (e: Exception) {
            Log.e(TAG, "Error processing location update", e)
        }
    }

    /**
     * Derives speed from the distance to the anchor and the difference between the fixes' own time
     * stamps; 12 m over 2000 ms gives 6 m/s. It returns 0 when there is no anchor or when the time
     * difference is not positive.
     */
    private fun calculateSpeed(location: Location): Float {
        val previous = lastLocation ?: return 0f
        val timeDiff = location.time - previous.time
        if (timeDiff <= 0) return 0f
        
        val distance = location.distanceTo(previous)
        return distance / (timeDiff / 1000f) // m/s
    }

    override fun onStatusChanged(
        provider: String?, 
        status: Int, 
        extras: Bundle?
    ) {
    }

    /**
     * Only logs: a provider enabled after startTracking gets no update request until startTracking
     * runs again.
     */
    override fun onProviderEnabled(provider: String) {
        // Called when user enables a location provider
        Log.d(TAG, "Location provider enabled: $provider")
    }

    override fun onProviderDisabled(provider: String) {
        // Called when user disables a location provider
        Log.d(TAG, "Location provider disabled: $provider")
    }
}
