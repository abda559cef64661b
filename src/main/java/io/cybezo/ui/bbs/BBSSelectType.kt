/*
 * Declares three constants, DEF, IMAGE and VIDEO, with no data or behaviour of their own.
 */
package io.cybezo.ui.bbs

enum class BBSSelectType {
    DEF,
    IMAGE,
    VIDEO
}
