/*
 * Maps relationship kinds to integer codes; Default uses -1, below the 0–2 range.
 */
package io.cybezo.core.user.data

enum class RelationShip(val value: Int) {
    Default(-1),
    Couple(0),
    BestFriend(1),
    Family(2),

}
