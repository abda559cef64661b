/*
 * Passes the fragments held by an activity's support fragment manager into a DeBUGView list.
 */
package io.cybezo.utils.debug

import androidx.fragment.app.FragmentActivity

object DeBUGUtils {
    fun init(activity: FragmentActivity) {
    }

    private fun initFragments(view: DeBUGView, activity: FragmentActivity) {
        val fragments = activity.supportFragmentManager.fragments
        view.update(fragments)
    }
}
