/*
 * Read-only visitor visibility settings: hidden and shown user IDs, and a stranger switch that
 * defaults to true.
 */
package io.cybezo.ui.mine.data

class VisitorConfig {

    val invisibleUserIds: List<Long> = arrayListOf()

    val strangerInvisibleSwitch = true

    val visibleUserIds: List<Long> = arrayListOf()
}
