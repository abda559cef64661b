/*
 * Pairs two immutable counts: sign places and unknown places.
 */
package io.cybezo.core.user.data

data class UnknownPlaceCount(val signPlaceCount: Int, val unknownPlaceCount: Int) {

}
