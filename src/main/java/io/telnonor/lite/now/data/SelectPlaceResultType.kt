/*
 * Kinds of place selection that a SelectPlaceResult can carry.
 */
package io.telnonor.lite.now.data

enum class SelectPlaceResultType {
    NEW_PLACE,
    MINE_PLACE,
    NEARBY_PLACE
}
