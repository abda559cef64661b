/*
 * Wraps one flag that tells whether location access is allowed.
 */
package io.telnonor.lite.map.data

data class HasLocationPermission(val allowed: Boolean)
