package io.cybezo.ui.footsetp.widget

/**
 * A footstep entry view that tells which style it shows, so the footstep it opens can match it.
 */
interface IFootstepStyle {
    fun getStyle(): Int
}
