/*
 * Lists four block states between two users, from none to both sides.
 */
package io.cybezo.data

enum class UserBlockType(type: Int) {
    NONE(0), BLOCK_BY_OTHER(0), BLOCK_BY_ME(0), BLOCK_BY_BOTH(0);
}
