/*
 * Defines six modal styles, each with an integer code; the three percentage styles also carry a
 * height ratio.
 */
package io.telnonor.lite.base

sealed class ModalStyle(val value: Int, val heightRatio: Float? = null) {
    object Wrap : ModalStyle(1)
    object Percentage46 : ModalStyle(2, 0.46f)
    object Percentage70 : ModalStyle(3, 0.7f)
    object NoTitleBar : ModalStyle(4)
    object Percentage100 : ModalStyle(5, 1.0f)
    object CustomHeight : ModalStyle(6)
}
