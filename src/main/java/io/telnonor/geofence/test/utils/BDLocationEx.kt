/*
 * Converts a Baidu location fix into an Android Location, copying time, bearing, accuracy, speed,
 * altitude and coordinates. When the fix has no timestamp, it parses the fix's formatted time
 * string instead. Fixes marked as located in China go through LocGeometryUtils.forceGcj2wgs before
 * they are returned.
 */
package io.telnonor.geofence.test.utils

import android.location.Location
import com.baidu.location.BDLocation
import io.telnonor.lite.map.location.geometry.utils.LocGeometryUtils
import java.text.SimpleDateFormat
import java.util.Locale

fun BDLocation.toLocation(): Location {
    var location = Location("BaiduLocation")
    location.time = this.getTimeStamp()
    location.speed = this.getSpeed()
    try {
        location.bearing = this.getDirection()
    }catch (e:Exception){

    }

    location.accuracy = this.getRadius()
    // This overwrites the raw speed set above, treating Baidu speed as km/h and converting it to
    // m/s; for example, 36 km/h becomes 10 m/s.
    location.speed = this.getSpeed() / 3.6f
    location.altitude = this.getAltitude()
    location.latitude = this.getLatitude()
    location.longitude = this.getLongitude()

    try {
        if (location.time<=0 && !this.getTime().isNullOrBlank()){
            var date = timeFormat.parse(this.getTime())
            // A null parse result leaves the time at 0.
            location.time = date?.time ?: 0
        }
    }catch (e:Exception){
        // If parsing throws, the current wall-clock time is used instead.
        location.time = System.currentTimeMillis()
    }
    // 1: located inside China, coordinates are GCJ-02
    if (this.locationWhere == 1){
        val fixLoc: Location? = LocGeometryUtils.forceGcj2wgs(location)
        return fixLoc!!
    }
    return location
}

private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
    Locale.getDefault())
