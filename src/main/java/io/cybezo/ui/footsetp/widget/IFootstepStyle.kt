package io.cybezo.ui.footsetp.widget

/**
 * A footstep button that tells which footstep style it shows.
 */
interface IFootstepStyle {
    fun getStyle(): Int
}
