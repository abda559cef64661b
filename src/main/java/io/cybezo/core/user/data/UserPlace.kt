/*
 * Read-only counts of cities, countries and places, plus details of one unknown place.
 */
package io.cybezo.core.user.data

class UserPlace {
    val cities: Int = 0
    val countries: Int = 0
    val nows: Int = 0
    val signPlaceCount: Int = 0
    val unknownPlaceCount: Int = 0
    val unknownPlaceCreateTime: Long = 0
    val unknownPlaceName: String = ""
}
