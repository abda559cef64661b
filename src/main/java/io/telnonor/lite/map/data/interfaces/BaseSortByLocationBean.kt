package io.telnonor.lite.map.data.interfaces

/**
 * An item that lists can sort by its distance to a point (ViewEx sortByLocation).
 */
interface BaseSortByLocationBean {
    val myLongitude: Double
    val myLatitude: Double
}
