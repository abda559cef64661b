/*
 * Each constant's sex string is exactly the constant's own name.
 */
package io.cybezo.core.user.data

enum class UserSex(val sex: String) {
    UN_KNOW("UN_KNOW"),
    MALE("MALE"),
    FEMALE("FEMALE"),
    OTHER("OTHER");
}
