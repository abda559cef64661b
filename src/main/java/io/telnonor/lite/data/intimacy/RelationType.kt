/*
 * Names three integer relation codes, 0 to 2, in a companion object.
 */
package io.telnonor.lite.data.intimacy

class RelationType {
    companion object {
        const val CP = 0

        const val FRIEND = 1

        const val FAMILY = 2
    }
}
