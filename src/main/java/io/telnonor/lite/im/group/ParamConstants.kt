package io.telnonor.lite.im.group

/**
 * Sources the group pages pass on when they open one another.
 */
object ParamConstants {
    /** Opened from the member's own settings of the group. */
    const val personal = "personal"
}
